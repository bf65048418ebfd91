package com.zalririx.androidkit.sdk.domain.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON key "mitaVio" independently of the property name.
 */
@Keep
internal data class UserPreferencesRest(
  /** The user's MitaVio preferences. */
  @SerializedName("mitaVio") val mitaVio: MitaVioPreferencesRest
)
