package mitavio.listener

import com.zalririx.common.sdk.mitavio.MitaVioState

/**
 * Checks on the smart stop state that MitaVioListener reports.
 */
object MitaVioChecks {
    /**
     * Smart stop is active while a stop is planned.
     */
    fun isMitaVioActive(state: MitaVioState): Boolean = state is MitaVioState.Planned
}
