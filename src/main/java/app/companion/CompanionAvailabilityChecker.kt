/*
 * Decides whether companions are available for an SDK state. Only the checking-in, ready and
 * tracking states qualify. Tracking then needs more than one traveller, and the other two states
 * need a maximum companion count above zero.
 */
package app.companion

import app.companion.domain.CompanionAvailabilityCheck
import com.zalririx.common.domain.model.SdkState

class CompanionAvailabilityChecker(
    private val getTotalMaximalCompanionSelection: GetMaximalCompanionCount
) : CompanionAvailabilityCheck {

    override suspend fun check(state: SdkState): Boolean {
        if (!isTravelActive(state)) return false

        return if (state is SdkState.SdkStateTracking) {
            hasMultipleTravellers(state)
        } else {
            hasRemainingCompanionSlots()
        }
    }

    private suspend fun hasRemainingCompanionSlots(): Boolean = getTotalMaximalCompanionSelection.getMaximalCompanionCount() > 0

    private fun isTravelActive(state: SdkState): Boolean =
        state == SdkState.SdkStateCheckingIn ||
            state is SdkState.SdkStateTracking ||
            state is SdkState.SdkStateReady

    private fun hasMultipleTravellers(state: SdkState): Boolean {
        val travellers = when (state) {
            is SdkState.SdkStateTracking -> state.trackerDetails
                ?.travelAuthorisationsAndTravellers
                ?.flatMap { it.travelers }
                .orEmpty()

            else -> emptyList()
        }
        // Travellers are flattened across all authorisations, and missing tracker details or lists
        // count as none, so zero or one traveller gives false.
        return travellers.size > 1
    }
}
