package com.zalririx.androidkit.sdk.domain.mitavio

import androidx.annotation.Keep
import com.zalririx.sdk.api.services.beout.BeOutAbortReason

@Keep
public enum class MitaVioAbortReason {
  /** The abort was initiated by the user. */
  USER_INTERVENTION,

  /** The abort was initiated by the system rather than the user. */
  SYSTEM_INITIATED;

  public companion object {
    /**
     * As a when expression this must cover every SDK reason, so a new one fails to compile here.
     */
    internal fun fromSdk(sdkBeOutAbortReason: BeOutAbortReason): MitaVioAbortReason =
      when (sdkBeOutAbortReason) {
        BeOutAbortReason.userInitiated -> USER_INTERVENTION
        BeOutAbortReason.systemInitiated -> SYSTEM_INITIATED
      }
  }
}
