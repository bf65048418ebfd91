/*
 * Wire form of the mitaVio setting, read by Gson from the JSON key enabled.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MitaVioPreferencesRest(
    @SerializedName("enabled") val enabled: Boolean
)
