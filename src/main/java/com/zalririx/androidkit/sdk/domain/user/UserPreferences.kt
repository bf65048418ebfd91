package com.zalririx.androidkit.sdk.domain.user

import androidx.annotation.Keep

@Keep
public data class UserPreferences(
  /** The user's MitaVio preferences. */
  val mitaVio: MitaVioPreferences
) {
  public companion object {
    /**
     * Converts the nested REST model; MitaVio is the only section mapped.
     */
    internal fun fromRest(rest: com.zalririx.androidkit.sdk.domain.user.UserPreferencesRest): UserPreferences =
      UserPreferences(
        mitaVio =
          com.zalririx.androidkit.sdk.domain.user.MitaVioPreferences.fromRest(rest.mitaVio)
      )
  }
}
