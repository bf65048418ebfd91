/*
 * Gson data shape of a pass. It has required class, creation, tariff and type fields, and optional
 * validity, zone, naming and subscription details.
 */
package com.zalririx.common.data.pass.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PassDto(

    @SerializedName("classLevel")
    val classLevel: String,

    @SerializedName("createdAt")
    val createdAt: Long,

    @SerializedName("id")
    val id: String?,

    @SerializedName("tariffId")
    val tariffId: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("validFrom")
    val validFrom: Long? = null,

    @SerializedName("validTo")
    val validTo: Long? = null,

    @SerializedName("zoneIds")
    val zoneIds: List<String>? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("metaId")
    val metaId: String? = null,

    @SerializedName("ckmNumber")
    val ckmNumber: String? = null,

    @SerializedName("userImageId")
    val userImageId: String? = null,

    @SerializedName("dominoNames")
    val dominoNames: List<String>? = null,

    @SerializedName("number")
    val number: String? = null,

    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionDto>? = null,
)
