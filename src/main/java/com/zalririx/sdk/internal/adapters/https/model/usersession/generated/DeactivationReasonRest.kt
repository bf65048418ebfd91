/*
 * Lists deactivation reasons with their wire strings. SerialName drives kotlinx serialization,
 * while the companion's encode and decode convert loosely typed values through the same strings.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

@kotlinx.serialization.Serializable
public enum class DeactivationReasonRest(public val value: kotlin.String) {
    @kotlinx.serialization.SerialName(value = "smart_stop")
    SMART_STOP("smart_stop"),

    @kotlinx.serialization.SerialName(value = "checkout") CHECKOUT("checkout"),
    @kotlinx.serialization.SerialName(value = "bibo_disabled")
    BIBO_DISABLED("bibo_disabled"),

    @kotlinx.serialization.SerialName(value = "switching_device") SWITCHING_DEVICE("switching_device"),
    @kotlinx.serialization.SerialName(value = "device_grace_period_elapsed")
    DEVICE_GRACE_PERIOD_ELAPSED("device_grace_period_elapsed");

    /**
     * Returning the wire value makes "$data" in encode yield "smart_stop" rather than the constant
     * name "SMART_STOP".
     */
    override fun toString(): kotlin.String = value

    companion object {
        /** Converts the provided [data] to a [String] on success, null otherwise. */
        fun encode(data: kotlin.Any?): kotlin.String? =
            when (data) {
                is DeactivationReasonRest -> "$data"
                else -> null
            }

        /** Returns a valid [DeactivationReasonRest] for [data], null otherwise. */
        fun decode(data: kotlin.Any?): DeactivationReasonRest? =
            data?.let {
                // Lowercasing makes decode case-insensitive, so "CHECKOUT" and "Checkout" both
                // give CHECKOUT. An enum instance passed in matches itself through it == value,
                // null input gives null, and any unmatched text gives null.
                val normalizedData = "$it".lowercase()
                DeactivationReasonRest.entries.firstOrNull { value ->
                    it == value || normalizedData == "$value".lowercase()
                }
            }
    }
}
