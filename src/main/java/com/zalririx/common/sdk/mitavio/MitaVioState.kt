package com.zalririx.common.sdk.mitavio

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState

/**
 * State of Smart Stop
 */
@Keep
public sealed class MitaVioState {
    /**
     * State representing that Smart Stop activation is not planned
     */
    @Keep
    public data object NotPlanned : MitaVioState()

    /**
     * State representing that Smart Stop activation is planned
     *
     * @param at when the activation is scheduled
     * @param abort closure which can be executed to stop / abort the activation
     */
    @Keep
    public data class Planned(
        val at: Instant,
        val abort: () -> Unit,
    ) : MitaVioState()

    public companion object {
        /**
         * Planned keeps the SDK's own abort callback, so invoking it aborts through the SDK. The
         * when must cover every BeOutState.
         */
        internal fun fromBeOutState(sdkBeOutState: BeOutState): MitaVioState =
            when (sdkBeOutState) {
                is BeOutState.Planned ->
                    Planned(
                        at = sdkBeOutState.at,
                        abort = sdkBeOutState.abort
                    )

                BeOutState.NotPlanned -> NotPlanned
            }
    }
}
