package com.zalririx.androidkit.sdk.domain.mitavio

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState

@Keep
public sealed class MitaVioState {
  public companion object {
    /**
     * Planned passes the SDK's abort function on unchanged, so calling it aborts the BeOut in the
     * SDK. NotPlanned is a single object.
     */
    internal fun fromSdk(sdkBeOutState: BeOutState): MitaVioState =
      when (sdkBeOutState) {
        is BeOutState.Planned -> Planned(at = sdkBeOutState.at, abort = sdkBeOutState.abort)
        BeOutState.NotPlanned -> NotPlanned
      }
  }

  /**
   * Represents an expected BeOut. The [at] property indicates the time when the BeOut is expected
   * to occur, while [abort] can be used to abort the planned BeOut.
   */
  @Keep
  public data class Planned(val at: Instant, val abort: () -> Unit) : MitaVioState()

  /** There are no planned BeOuts. */
  @Keep public object NotPlanned : MitaVioState()
}
