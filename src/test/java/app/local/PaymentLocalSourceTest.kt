/*
 * Drives PaymentLocalSource with a clock whose epochMillis the test can move, so expiry is checked
 * without waiting.
 */
package app.local

import app.time.DateTimeProvider
import com.zalririx.common.domain.model.PaymentBillingAccount
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The payment profiles' cache: a saved profile is read back until it is five minutes old or cleared. */
class PaymentLocalSourceTest {

    /**
     * The mutable epochMillis lets a test advance time between calls, and getLocalDateTime returns
     * a fixed value.
     */
    private class Clock : DateTimeProvider {
        override var epochMillis: Long = 1_000_000
        override fun getLocalDateTime(): LocalDateTime = LocalDateTime.MIN
    }

    private val profile = PaymentProfile(
        PaymentProfileId("p1"), "Personal", emptySet(), PaymentBillingAccount("Personal", false, emptySet()), false,
    )

    @Test
    fun savedProfileExpiresAfterFiveMinutes() {
        val clock = Clock()
        val source = PaymentLocalSource(clock)
        source.saveActiveProfile(profile)

        // At 1,240,000 ms, four minutes after the save at 1,000,000, the profile is still
        // returned.
        clock.epochMillis += 4 * 60 * 1000
        assertEquals(profile, source.getActiveProfile())
        // One more minute reaches 1,300,000, exactly five minutes after the save, and the read
        // already gives null, so the limit includes the five-minute mark.
        clock.epochMillis += 60 * 1000
        assertNull(source.getActiveProfile())
    }

    @Test
    fun clearDropsEveryCachedValue() {
        val source = PaymentLocalSource(Clock())
        source.saveDefaultProfile(profile)
        source.savePaymentProfiles(listOf(profile))

        source.clear()

        assertNull(source.getDefaultProfile())
        assertNull(source.getPaymentProfiles())
    }
}
