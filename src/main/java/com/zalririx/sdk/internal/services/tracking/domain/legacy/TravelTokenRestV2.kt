/*
 * Describes the V2 travel token JSON as a sealed family decoded by kotlinx.serialization. The
 * "tokenType" value is matched against each subtype's SerialName, so "barcode" decodes into
 * Barcode.
 */
package com.zalririx.sdk.internal.services.tracking.domain.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// The concrete token type is carried in the "tokenType" field
@JsonClassDiscriminator("tokenType")
@Serializable
internal sealed interface TravelTokenRestV2 {
    @Serializable
    @SerialName("image")
    data class Image(
        val data: String,
        val mimeType: String
    ) : TravelTokenRestV2

    /**
     * barcodeType is a free-form string, so an unexpected value still decodes here and is only
     * rejected during migration.
     */
    @Serializable
    @SerialName("barcode")
    data class Barcode(
        val data: String,
        val barcodeType: String
    ) : TravelTokenRestV2

    @Serializable
    @SerialName("stringCode")
    data class StringCode(
        val data: String,
    ) : TravelTokenRestV2
}
