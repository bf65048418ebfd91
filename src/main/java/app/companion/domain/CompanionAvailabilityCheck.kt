package app.companion.domain

import com.zalririx.common.domain.model.SdkState

/**
 * Whether companions can be selected in the given journey state.
 */
interface CompanionAvailabilityCheck {
    suspend fun check(state: SdkState): Boolean
}
