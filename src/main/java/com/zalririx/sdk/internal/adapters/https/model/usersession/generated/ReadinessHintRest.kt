/*
 * Models one readiness hint as a serializable pair of type and source, each an enum whose
 * SerialName fixes its wire string; the value property holds the same string for code that reads
 * it without the serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadinessHintRest (

    @SerialName(value = "type")
    val type: Type,

    @SerialName(value = "source")
    val source: Source

) {

    /**
     * Values: PAYMENT_METHOD_SOON_EXPIRED,SDK_SOON_DEPRECATED
     */
    @Serializable
    enum class Type(val value: kotlin.String) {

        /**
         * Under default Json settings, decoding fails on any type string not listed here.
         */
        @SerialName(value = "PaymentMethodSoonExpired")
        PAYMENT_METHOD_SOON_EXPIRED("PaymentMethodSoonExpired"),

        @SerialName(value = "SdkSoonDeprecated")
        SDK_SOON_DEPRECATED("SdkSoonDeprecated");

    }

    /**
     * Values: USER,SETTINGS,DEVICE
     */
    @Serializable
    enum class Source(val value: kotlin.String) {

        /**
         * Source strings are lowercase, unlike the PascalCase type strings.
         */
        @SerialName(value = "user")
        USER("user"),

        @SerialName(value = "settings")
        SETTINGS("settings"),

        @SerialName(value = "device")
        DEVICE("device");

    }

}
