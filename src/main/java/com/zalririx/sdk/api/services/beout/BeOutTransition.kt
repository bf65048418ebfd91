/*
 * Describes a BeOut state change, and each subtype fixes the state it leads to: scheduling yields
 * Planned, while performing or aborting yields NotPlanned, with aborts also carrying a reason.
 */
package com.zalririx.sdk.api.services.beout

sealed class BeOutTransition {
    abstract val targetState: BeOutState

    data class Scheduled(override val targetState: BeOutState.Planned) : BeOutTransition()
    data class Performed(override val targetState: BeOutState.NotPlanned) : BeOutTransition()
    data class Aborted(
        override val targetState: BeOutState.NotPlanned,
        val reason: BeOutAbortReason
    ) : BeOutTransition()
}
