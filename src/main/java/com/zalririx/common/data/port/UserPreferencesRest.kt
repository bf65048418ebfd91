package com.zalririx.common.data.port

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Top-level preferences payload; its mitaVio key holds the nested MitaVioPreferencesRest
 * object.
 */
@Keep
data class UserPreferencesRest(
    @SerializedName("mitaVio") val mitaVio: MitaVioPreferencesRest
)
