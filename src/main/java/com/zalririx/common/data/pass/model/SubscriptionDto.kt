/*
 * Holds one subscription record as Gson parses it, binding each property to its JSON key; the
 * display validity properties read the keys displayValidFrom and displayValidTo.
 */
package com.zalririx.common.data.pass.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep preserves these members through code shrinking so Gson reflection can fill them.
 */
@Keep
data class SubscriptionDto(
    @SerializedName("classLevel") val classLevel: String,
    @SerializedName("id") val id: String,
    @SerializedName("tariffId") val tariffId: String,
    @SerializedName("type") val type: String,
    @SerializedName("validFrom") val validFrom: Long? = null,
    @SerializedName("validTo") val validTo: Long? = null,
    @SerializedName("zoneIds") val zoneIds: List<String>? = null,
    @SerializedName("displayValidFrom") val displayValidityStart: String? = null,
    @SerializedName("displayValidTo") val displayValidityEnd: String? = null,
)
