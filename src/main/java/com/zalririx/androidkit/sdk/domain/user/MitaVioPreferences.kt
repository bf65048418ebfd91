package com.zalririx.androidkit.sdk.domain.user

import androidx.annotation.Keep

@Keep
public data class MitaVioPreferences(
  /** Indicates if the user has enabled the MitaVio feature. */
  val enabled: Boolean
) {
  public companion object {
    /**
     * Shortcut for preferences with MitaVio switched off.
     */
    public fun disabled(): MitaVioPreferences = MitaVioPreferences(enabled = false)

    /**
     * Copies the enabled flag from the REST model unchanged.
     */
    internal fun fromRest(rest: com.zalririx.androidkit.sdk.domain.user.MitaVioPreferencesRest)
    : MitaVioPreferences =
      MitaVioPreferences(enabled = rest.enabled)
  }
}
