/*
 * Describes the shapes a travel token can take: dynamic variants carrying field lists, a refresh
 * interval and Base64 key and data, static variants carrying only Base64 data, and an invalid
 * marker.
 */
package com.zalririx.sdk.internal.services.tracking.domain

/**
 * Sealed, so a when over these five nested variants needs no else branch.
 */
internal sealed interface TravelToken {
    interface DynamicDosipas : TravelToken {
        val deviceSuppliedFields: List<DeviceSuppliedFieldJson>
        val serverSuppliedFields: List<ServerSuppliedFieldJson>
        val refreshIntervalSeconds: Int
        val base64CuperInnerData: String
        val base64OuterPrivateKey: String
    }

    interface DynamicBob : TravelToken {
        val deviceSuppliedFields: List<DeviceSuppliedFieldJson>
        val serverSuppliedFields: List<ServerSuppliedFieldJson>
        val refreshIntervalSeconds: Int
        val base64CborInnerData: String
        val base64OuterKey: String
        val deviceIdentifier: String
        val keyIdentifier: String
    }

    interface StaticQrCode : TravelToken {
        val base64Data: String
    }

    interface StaticAztecCode : TravelToken {
        val base64Data: String
    }

    interface Invalid : TravelToken
}
