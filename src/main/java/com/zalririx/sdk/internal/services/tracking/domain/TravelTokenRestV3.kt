package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Sealed interface representing different types of travel tokens
 */
@Serializable
sealed interface TravelTokenRestV3 {

    /**
     * Invalid travel token type
     */
    @Serializable
    @SerialName("invalid")
    object Invalid : TravelTokenRestV3

    /**
     * Static QR code travel token
     */
    @Serializable
    @SerialName("staticQrCode")
    data class StaticQrCode(
        val base64Data: String
    ) : TravelTokenRestV3

    /**
     * Static Aztec code travel token
     */
    @Serializable
    @SerialName("staticAztecCode")
    data class StaticAztecCode(
        val base64Data: String
    ) : TravelTokenRestV3

    /**
     * Dynamic DOSIPAS travel token
     */
    @Serializable
    @SerialName("dynamicDosipas")
    data class DynamicDosipas(
        val base64CuperInnerData: String,
        val base64OuterPrivateKey: String,
        val refreshIntervalSeconds: Int,
        val deviceSuppliedFields: List<DeviceSuppliedFieldRest>,
        val serverSuppliedFields: List<ServerSuppliedFieldRest>
    ) : TravelTokenRestV3

    /**
     * Dynamic BOB travel token
     */
    @Serializable
    @SerialName("dynamicBob")
    data class DynamicBob(
        val base64CborInnerData: String,
        val base64OuterKey: String,
        val deviceIdentifier: String,
        val keyIdentifier: String,
        val refreshIntervalSeconds: Int,
        val deviceSuppliedFields: List<DeviceSuppliedFieldRest>,
        val serverSuppliedFields: List<ServerSuppliedFieldRest>
    ) : TravelTokenRestV3
}
