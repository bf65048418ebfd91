/*
 * Applies each compatibility response to the journey state. A response that maps to a not-ready
 * reason either enters the not-ready state from states 1 or 3, or extends the current reasons when
 * the state is already value 2. The reason sets are copied before they are edited, so the current
 * state object is never changed in place.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.toWarning
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import java.util.EnumSet

internal class CompatibilityHandler(
    private val journeyStateManager: JourneyStateManager,
    private val warningManager: WarningsTracker,
) : CompatibilityChecker.CompatibilityListener {

    /**
     * A response that maps to a warning only adds that warning and leaves the journey state
     * unchanged.
     */
    override fun onCompatibilityReceived(compatibilityRest: CompatibilityRest) {
        val state = journeyStateManager.getCurrentState()
        val warning = compatibilityRest.toWarning()
        val notReadyReason = compatibilityRest.toNotReadyReason()

        if (warning != null) {
            warningManager.addWarnings(setOf(warning))
        } else if (notReadyReason == null) {
            val justRemoveNonCompatibilityRelatedReasons =
                EnumSet
                    .noneOf(NotReadyReason::class.java)
            updateNotReadyState(state, compatibilityRest, justRemoveNonCompatibilityRelatedReasons)
        } else
            // state value 2 is the NotReadyState
            when (state.value) {
                1, 3 ->
                    journeyStateManager.setStateToNotReadyWithReason(notReadyReason)

                2 -> {
                    // Works on a copy of the reasons. add returns false when the reason is already
                    // present, so a repeated response makes no new request.
                    val notReadyReasons = reasonsOf(state)

                    if (notReadyReasons.add(notReadyReason)) {
                        journeyStateManager.requestNotReadyState(notReadyReasons)
                    }
                }

                else -> Unit
            }
    }

    /**
     * Removes the given reasons from a not-ready state, adds back the response's own reason if it
     * has one, and asks for the ready state when nothing is left. For example, {CONNECTIVITY,
     * SERVER_FAILURE} minus {CONNECTIVITY} becomes requestNotReadyState({SERVER_FAILURE}). Nothing
     * happens unless the state value is 2 and the removal changed the set.
     */
    private fun updateNotReadyState(
        state: JourneyState,
        compatibilityRest: CompatibilityRest,
        reasonsToRemove: EnumSet<NotReadyReason>
    ) {
        if (state.value == 2) {
            val reasonsFromState: EnumSet<NotReadyReason> = reasonsOf(state)
            val wasUpdated = reasonsFromState.removeAll(reasonsToRemove)
            if (wasUpdated) {
                compatibilityRest.toNotReadyReason()?.let {
                    reasonsFromState.add(it)
                }
                if (reasonsFromState.isEmpty()) {
                    journeyStateManager.requestReadyState()
                } else {
                    journeyStateManager.requestNotReadyState(reasonsFromState)
                }
            }
        }
    }

    /**
     * Precondition: the state must be a NotReadyState, or the cast throws ClassCastException. Both
     * callers reach this only when the state value is 2.
     */
    private fun reasonsOf(state: JourneyState): EnumSet<NotReadyReason> {
        val notReadyReasons: EnumSet<NotReadyReason> =
            EnumSet.noneOf(NotReadyReason::class.java)
        notReadyReasons.addAll((state as NotReadyState).reasons)
        return notReadyReasons
    }

}
