package app.errors2

import app.error2.ApiError
import app.error2.ConnectivityError
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The screens' error report for a failed call. */
class ErrorMapperTest {
    @Test
    fun conversionFailureKeepsItsReportOthersBecomeTheGenericApiError() {
        val report = ConnectivityError()
        // assertSame requires the same instance, not just an equal report.
        assertSame(report, ConversionException(report).toDomainError())
        assertTrue(IllegalStateException("boom").toDomainError() is ApiError)
    }
}
