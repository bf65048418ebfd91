/*
 * Converts the SDK's BeOutTransition into the public MitaVioTransition hierarchy, where each
 * subtype fixes its target state type: Scheduled always carries a Planned state, while Performed
 * and Aborted carry NotPlanned. MitaVioServiceAdapter passes each SDK transition it receives
 * through this conversion.
 */
package com.zalririx.common.sdk.mitavio

import androidx.annotation.Keep

import com.zalririx.sdk.api.services.beout.BeOutTransition

/**
 * Class describing Smart Stop transition.
 */
@Keep
public sealed class MitaVioTransition {
    /**
     * State after transition.
     */
    abstract val targetState: MitaVioState

    /**
     * Smart Stop transition has been scheduled
     */
    @Keep
    public data class Scheduled(override val targetState: MitaVioState.Planned) : MitaVioTransition()

    /**
     * Smart Stop transition has been performed (and therefore activated)
     */
    @Keep
    public data class Performed(override val targetState: MitaVioState.NotPlanned) : MitaVioTransition()

    /**
     * Smart Stop transition has been aborted
     */
    @Keep
    public data class Aborted(
        override val targetState: MitaVioState.NotPlanned,
        val reason: MitaVioAbortReason
    ) : MitaVioTransition()

    public companion object {
        /**
         * Scheduled rebuilds a Planned from the SDK state's at and abort, so invoking abort still
         * calls the SDK's closure; Performed and Aborted ignore the SDK target state and use the
         * NotPlanned object, with Aborted's reason mapped through MitaVioAbortReason.
         */
        internal fun fromBeOutTransition(sdkBeOutTransition: BeOutTransition): MitaVioTransition =
            when (sdkBeOutTransition) {
                is BeOutTransition.Scheduled ->
                    Scheduled(
                        targetState =
                        MitaVioState.Planned(
                            at = sdkBeOutTransition.targetState.at,
                            abort = sdkBeOutTransition.targetState.abort
                        )
                    )

                is BeOutTransition.Aborted ->
                    Aborted(
                        targetState = MitaVioState.NotPlanned,
                        reason = MitaVioAbortReason.fromBeOutAbortReason(sdkBeOutTransition.reason)
                    )

                is BeOutTransition.Performed ->
                    Performed(
                        targetState = MitaVioState.NotPlanned,
                    )
            }
    }
}
