/*
 * Converts GracePeriodReasonRest to and from JSON and works only with the JSON format. Decoding
 * reads the whole element as an object and picks a variant from its "type" string. It then decodes
 * that same object with the variant's own serializer and wraps the result. Encoding reverses this
 * by encoding the wrapped payload to an object and merging the type key into it. The strings in
 * the two `when` blocks must stay identical, or a value that was written out will read back as
 * Unknown.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Polymorphic serializer that dispatches on the "type" field of the JSON object
object GracePeriodReasonRestSerializer : KSerializer<GracePeriodReasonRest> {
    /**
     * The descriptor declares no elements, because the shape is chosen per value at runtime from
     * the "type" key rather than fixed.
     */
    override val descriptor = buildClassSerialDescriptor("GracePeriodReasonRest")

    /**
     * Returns one of the seven wrappers, or Unknown for an unrecognised type. Malformed input
     * throws instead of falling back to Unknown.
     */
    override fun deserialize(decoder: Decoder): GracePeriodReasonRest {
        // Any non-JSON decoder fails here with IllegalArgumentException, because the dispatch
        // needs the raw JsonElement.
        require(decoder is JsonDecoder)
        // An array or primitive at this position makes jsonObject throw IllegalArgumentException.
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // A missing "type" key throws SerializationException. A JSON null is a primitive whose
        // content is "null", and a number such as 5 gives "5", so both reach the else branch. An
        // object or array value makes jsonPrimitive throw.
        val typeValue = jsonObject["type"]?.jsonPrimitive?.content
            ?: throw SerializationException("Missing type field")

        // The variant serializer receives the object with the "type" key still present. An
        // unlisted type is tolerated rather than failing, so {"type":"wifi_off"} decodes to
        // Unknown and its other fields are dropped.
        return when (typeValue) {
            "app_location_accuracy_disabled" ->
                GracePeriodReasonRest.AppLocationAccuracyDisabledRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        AppLocationAccuracyDisabledRest.serializer(),
                        jsonObject
                    )
                )
            "global_location_setting_disabled" ->
                GracePeriodReasonRest.GlobalLocationSettingDisabledRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        GlobalLocationSettingDisabledRest.serializer(),
                        jsonObject
                    )
                )
            "app_location_permission_disabled" ->
                GracePeriodReasonRest.AppLocationPermissionDisabledRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        AppLocationPermissionDisabledRest.serializer(),
                        jsonObject
                    )
                )
            "bluetooth_disabled" ->
                GracePeriodReasonRest.BluetoothDisabledRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        BluetoothDisabledRest.serializer(),
                        jsonObject
                    )
                )
            "low_disk_space" ->
                GracePeriodReasonRest.LowDiskSpaceRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        LowDiskSpaceRest.serializer(),
                        jsonObject
                    )
                )
            "background_usage_restricted" ->
                GracePeriodReasonRest.BackgroundUsageRestrictedRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        BackgroundUsageRestrictedRest.serializer(),
                        jsonObject
                    )
                )
            "improved_location_accuracy_disabled" ->
                GracePeriodReasonRest.ImprovedLocationAccuracyDisabledRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        ImprovedLocationAccuracyDisabledRest.serializer(),
                        jsonObject
                    )
                )
            else -> GracePeriodReasonRest.Unknown
        }
    }

    /**
     * Writes one flat JSON object holding the payload's fields plus the discriminator, for example
     * {..., "type":"bluetooth_disabled"}.
     */
    override fun serialize(encoder: Encoder, value: GracePeriodReasonRest) {
        // A non-JSON encoder fails with IllegalArgumentException. The `when` below is exhaustive
        // over the sealed interface, so a new variant will not compile until it gets a branch. Map
        // plus replaces any "type" key the payload itself produced, and otherwise appends it last.
        // Unknown throws SerializationException, because it keeps no original type or fields.
        require(encoder is JsonEncoder)

        // Each payload is the wrapped object's JSON with the "type" discriminator added
        val payload = when (value) {
            is GracePeriodReasonRest.AppLocationAccuracyDisabledRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        AppLocationAccuracyDisabledRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("app_location_accuracy_disabled"))
                )
            is GracePeriodReasonRest.GlobalLocationSettingDisabledRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        GlobalLocationSettingDisabledRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("global_location_setting_disabled"))
                )
            is GracePeriodReasonRest.AppLocationPermissionDisabledRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        AppLocationPermissionDisabledRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("app_location_permission_disabled"))
                )
            is GracePeriodReasonRest.BluetoothDisabledRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        BluetoothDisabledRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("bluetooth_disabled"))
                )
            is GracePeriodReasonRest.LowDiskSpaceRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        LowDiskSpaceRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("low_disk_space"))
                )
            is GracePeriodReasonRest.BackgroundUsageRestrictedRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        BackgroundUsageRestrictedRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("background_usage_restricted"))
                )
            is GracePeriodReasonRest.ImprovedLocationAccuracyDisabledRestWrapper ->
                JsonObject(
                    encoder.json.encodeToJsonElement(
                        ImprovedLocationAccuracyDisabledRest.serializer(),
                        value.value
                    ).jsonObject + ("type" to JsonPrimitive("improved_location_accuracy_disabled"))
                )
            is GracePeriodReasonRest.Unknown ->
                throw SerializationException("Cannot serialize unknown GracePeriodReasonRest")
        }

        // The merged object is emitted as a single element, which is the shape that deserialize
        // expects to read back.
        encoder.encodeJsonElement(payload)
    }
}
