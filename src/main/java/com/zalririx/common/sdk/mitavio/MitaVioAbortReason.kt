/*
 * Maps the SDK's abort reasons one-to-one onto the public MitaVioAbortReason values.
 */
package com.zalririx.common.sdk.mitavio

import androidx.annotation.Keep

import com.zalririx.sdk.api.services.beout.BeOutAbortReason

/**
 * Info describing why Smart Stop activation got aborted.
 */
@Keep
public enum class MitaVioAbortReason {
    USER_INTERVENTION,
    SYSTEM_INITIATED;
    public companion object {
        /**
         * The when has no else branch, so any new SDK reason breaks compilation until it is mapped
         * here.
         */
        internal fun fromBeOutAbortReason(
            sdkBeOutAbortReason: BeOutAbortReason
        ): MitaVioAbortReason =
            when (sdkBeOutAbortReason) {
                BeOutAbortReason.userInitiated -> USER_INTERVENTION
                BeOutAbortReason.systemInitiated -> SYSTEM_INITIATED
            }
    }
}
