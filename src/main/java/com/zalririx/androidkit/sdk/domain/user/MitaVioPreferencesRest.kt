package com.zalririx.androidkit.sdk.domain.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON key, so renaming the property keeps parsing intact.
 */
@Keep
internal data class MitaVioPreferencesRest(
  /** Indicates if the user has enabled the MitaVio feature. */
  @SerializedName("enabled") val enabled: Boolean
)
