package mitavio.listener

import com.zalririx.common.sdk.mitavio.MitaVioState
import com.zalririx.sdk.api.domains.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Smart stop counts as active (the checkout warning is posted) only while a stop is planned. */
class MitaVioChecksTest {

    @Test
    fun onlyAPlannedStopIsActive() {
        assertTrue(MitaVioChecks.isMitaVioActive(MitaVioState.Planned(Instant.ofEpochMilli(1_000), {})))
        assertFalse(MitaVioChecks.isMitaVioActive(MitaVioState.NotPlanned))
    }
}
