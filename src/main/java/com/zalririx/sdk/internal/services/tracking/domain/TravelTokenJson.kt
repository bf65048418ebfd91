/*
 * Defines the JSON-decodable travel token variants, where kotlinx.serialization chooses the
 * subclass from the type discriminator each @SerialName supplies, and every variant also
 * implements the matching TravelToken subtype so callers can use decoded values through that
 * interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, the serializer knows every subclass at compile time, so only
 * these five discriminator values map to a variant.
 */
@Serializable
internal sealed interface TravelTokenJson : TravelToken {

    @Serializable
    @SerialName("static_aztec_code")
    data class StaticAztecCode(override val base64Data: String) : TravelTokenJson, TravelToken.StaticAztecCode

    @Serializable
    @SerialName("static_qr_code")
    data class StaticQrCode(override val base64Data: String) : TravelTokenJson, TravelToken.StaticQrCode

    /**
     * Field lists use the Json element types so nested fields decode with this class.
     */
    @Serializable
    @SerialName("dynamic_bob")
    data class DynamicBob(
        override val base64CborInnerData: kotlin.String,
        override val base64OuterKey: kotlin.String,
        override val deviceIdentifier: kotlin.String,
        override val keyIdentifier: kotlin.String,
        override val refreshIntervalSeconds: kotlin.Int,
        override val deviceSuppliedFields: List<DeviceSuppliedFieldJson>,
        override val serverSuppliedFields: List<ServerSuppliedFieldJson>,
    ) : TravelTokenJson, TravelToken.DynamicBob

    @Serializable
    @SerialName("dynamic_dosipas")
    data class DynamicDosipas(
        override val base64CuperInnerData: kotlin.String,
        override val base64OuterPrivateKey: kotlin.String,
        override val refreshIntervalSeconds: kotlin.Int,
        override val deviceSuppliedFields: List<DeviceSuppliedFieldJson>,
        override val serverSuppliedFields: List<ServerSuppliedFieldJson>,
    ) : TravelTokenJson, TravelToken.DynamicDosipas

    /**
     * As an object with no properties, this variant is encoded by its "invalid" discriminator
     * alone.
     */
    @Serializable
    @SerialName("invalid")
    object Invalid : TravelTokenJson, TravelToken.Invalid
}
