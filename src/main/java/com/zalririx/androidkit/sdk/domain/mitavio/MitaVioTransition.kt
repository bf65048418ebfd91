package com.zalririx.androidkit.sdk.domain.mitavio

import androidx.annotation.Keep
import com.zalririx.sdk.api.services.beout.BeOutTransition

@Keep
public sealed class MitaVioTransition {
  public companion object {
    /**
     * Target states follow the transition type: Scheduled rebuilds Planned from the SDK's time and
     * abort function, while Aborted and Performed always end in NotPlanned.
     */
    internal fun fromSdk(sdkBeOutTransition: BeOutTransition): MitaVioTransition =
      when (sdkBeOutTransition) {
        is BeOutTransition.Scheduled ->
          MitaVioTransition.Scheduled(
            targetState =
            MitaVioState.Planned(sdkBeOutTransition.targetState.at,
              sdkBeOutTransition.targetState.abort
            ),
          )
        is BeOutTransition.Aborted ->
          MitaVioTransition.Aborted(
            targetState = MitaVioState.NotPlanned,
            reason = MitaVioAbortReason.fromSdk(sdkBeOutTransition.reason),
          )
        is BeOutTransition.Performed ->
          MitaVioTransition.Performed(targetState = MitaVioState.NotPlanned)
      }
  }

  /**
   * Subclasses narrow this type, so matching on a transition yields Planned or NotPlanned without
   * a cast.
   */
  public abstract val targetState: MitaVioState

  /** A BeOut has been scheduled; the target state is [MitaVioState.Planned]. */
  @Keep public data class Scheduled(override val targetState: MitaVioState.Planned) : MitaVioTransition()

  /**
   * A planned BeOut has been aborted for the given [reason]; the target state is
   * [MitaVioState.NotPlanned].
   */
  @Keep public data class Aborted(
    override val targetState: MitaVioState.NotPlanned,
    val reason: MitaVioAbortReason,
  ) : MitaVioTransition()

  /** A planned BeOut has been performed; the target state is [MitaVioState.NotPlanned]. */
  @Keep public data class Performed(override val targetState: MitaVioState.NotPlanned) : MitaVioTransition()
}
