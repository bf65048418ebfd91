/*
 * Converts InactiveReasonRest values to and from a JSON object whose "type" string picks the
 * variant. Decoding reads the whole object, looks up "type", hands that same object to the
 * matching payload serializer and wraps the result. Unrecognised tags become Unknown instead of
 * failing. Encoding runs the other way: the wrapped payload is encoded to an object and typeObject
 * merges the tag into it. Each tag must be spelled identically in both when blocks, and the
 * "smart_stop" tag pairs with MitaVioRest in both directions.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object InactiveReasonRestSerializer : KSerializer<InactiveReasonRest> {

    /**
     * The descriptor declares only a serial name and no elements, because all reading and writing
     * goes through JsonElement trees rather than descriptor-driven fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("InactiveReasonRest")

    override fun deserialize(decoder: Decoder): InactiveReasonRest {
        // Non-JSON formats fail here with IllegalArgumentException, since decodeJsonElement and
        // decoder.json exist only on JsonDecoder.
        require(decoder is JsonDecoder)
        // jsonObject throws IllegalArgumentException when the incoming value is not an object, for
        // example an array or a bare string.
        val element = decoder.decodeJsonElement().jsonObject
        // A missing "type" key throws. An object or array under "type" makes jsonPrimitive throw.
        // A JSON null is a primitive whose content is "null", so {"type": null} falls through to
        // Unknown.
        val typeStr = element["type"]?.jsonPrimitive?.content
            ?: throw SerializationException("Missing type field")

        // The element passed on still contains the "type" key, so each payload decode succeeds
        // only if that payload class declares the key or the Json instance ignores unknown keys. A
        // tag such as "foo" matches no branch and yields Unknown.
        return when (typeStr) {
            "app_location_accuracy_disabled" -> InactiveReasonRest.AppLocationAccuracyDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(AppLocationAccuracyDisabledRest.serializer(), element)
            )

            "global_location_setting_disabled" -> InactiveReasonRest.GlobalLocationSettingDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(GlobalLocationSettingDisabledRest.serializer(), element)
            )

            "smart_stop" -> InactiveReasonRest.MitaVioRestWrapper(
                decoder.json.decodeFromJsonElement(MitaVioRest.serializer(), element)
            )

            "app_location_permission_disabled" -> InactiveReasonRest.AppLocationPermissionDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(AppLocationPermissionDisabledRest.serializer(), element)
            )

            "bluetooth_disabled" -> InactiveReasonRest.BluetoothDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(BluetoothDisabledRest.serializer(), element)
            )

            "session_expired" -> InactiveReasonRest.SessionExpiredRestWrapper(
                decoder.json.decodeFromJsonElement(SessionExpiredRest.serializer(), element)
            )

            "low_disk_space" -> InactiveReasonRest.LowDiskSpaceRestWrapper(
                decoder.json.decodeFromJsonElement(LowDiskSpaceRest.serializer(), element)
            )

            "background_usage_restricted" -> InactiveReasonRest.BackgroundUsageRestrictedRestWrapper(
                decoder.json.decodeFromJsonElement(BackgroundUsageRestrictedRest.serializer(), element)
            )

            "switching_device" -> InactiveReasonRest.SwitchingDeviceRestWrapper(
                decoder.json.decodeFromJsonElement(SwitchingDeviceRest.serializer(), element)
            )

            "user_blocked" -> InactiveReasonRest.UserBlockedRestWrapper(
                decoder.json.decodeFromJsonElement(UserBlockedRest.serializer(), element)
            )

            "checkout" -> InactiveReasonRest.CheckoutRestWrapper(
                decoder.json.decodeFromJsonElement(CheckoutRest.serializer(), element)
            )

            "bibo_disabled" -> InactiveReasonRest.BiboDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(BiboDisabledRest.serializer(), element)
            )

            "missing_connectivity" -> InactiveReasonRest.MissingConnectivityRestWrapper(
                decoder.json.decodeFromJsonElement(MissingConnectivityRest.serializer(), element)
            )

            "improved_location_accuracy_disabled" -> InactiveReasonRest.ImprovedLocationAccuracyDisabledRestWrapper(
                decoder.json.decodeFromJsonElement(ImprovedLocationAccuracyDisabledRest.serializer(), element)
            )

            else -> InactiveReasonRest.Unknown
        }
    }

    /**
     * This mirrors deserialize, so an encoded value decodes back to the same wrapper as long as
     * the tag strings match.
     */
    override fun serialize(encoder: Encoder, value: InactiveReasonRest) {
        // The same JSON-only precondition as in deserialize applies, because encodeToJsonElement
        // and encodeJsonElement come from JsonEncoder.
        require(encoder is JsonEncoder)

        // With no else branch, this when compiles only while it covers every subtype, so a new
        // variant needs a branch here and a matching tag in deserialize. Unknown keeps no original
        // tag or payload, so decoding {"type":"foo"} and then re-encoding it throws here.
        val jsonObject = when (value) {
            is InactiveReasonRest.AppLocationAccuracyDisabledRestWrapper -> typeObject(
                "app_location_accuracy_disabled",
                encoder.json.encodeToJsonElement(AppLocationAccuracyDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.AppLocationPermissionDisabledRestWrapper -> typeObject(
                "app_location_permission_disabled",
                encoder.json.encodeToJsonElement(AppLocationPermissionDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.BackgroundUsageRestrictedRestWrapper -> typeObject(
                "background_usage_restricted",
                encoder.json.encodeToJsonElement(BackgroundUsageRestrictedRest.serializer(), value.value)
            )

            is InactiveReasonRest.BiboDisabledRestWrapper -> typeObject(
                "bibo_disabled",
                encoder.json.encodeToJsonElement(BiboDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.BluetoothDisabledRestWrapper -> typeObject(
                "bluetooth_disabled",
                encoder.json.encodeToJsonElement(BluetoothDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.CheckoutRestWrapper -> typeObject(
                "checkout",
                encoder.json.encodeToJsonElement(CheckoutRest.serializer(), value.value)
            )

            is InactiveReasonRest.GlobalLocationSettingDisabledRestWrapper -> typeObject(
                "global_location_setting_disabled",
                encoder.json.encodeToJsonElement(GlobalLocationSettingDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.ImprovedLocationAccuracyDisabledRestWrapper -> typeObject(
                "improved_location_accuracy_disabled",
                encoder.json.encodeToJsonElement(ImprovedLocationAccuracyDisabledRest.serializer(), value.value)
            )

            is InactiveReasonRest.LowDiskSpaceRestWrapper -> typeObject(
                "low_disk_space",
                encoder.json.encodeToJsonElement(LowDiskSpaceRest.serializer(), value.value)
            )

            is InactiveReasonRest.MissingConnectivityRestWrapper -> typeObject(
                "missing_connectivity",
                encoder.json.encodeToJsonElement(MissingConnectivityRest.serializer(), value.value)
            )

            is InactiveReasonRest.SessionExpiredRestWrapper -> typeObject(
                "session_expired",
                encoder.json.encodeToJsonElement(SessionExpiredRest.serializer(), value.value)
            )

            is InactiveReasonRest.MitaVioRestWrapper -> typeObject(
                "smart_stop",
                encoder.json.encodeToJsonElement(MitaVioRest.serializer(), value.value)
            )

            is InactiveReasonRest.SwitchingDeviceRestWrapper -> typeObject(
                "switching_device",
                encoder.json.encodeToJsonElement(SwitchingDeviceRest.serializer(), value.value)
            )

            is InactiveReasonRest.UserBlockedRestWrapper -> typeObject(
                "user_blocked",
                encoder.json.encodeToJsonElement(UserBlockedRest.serializer(), value.value)
            )

            is InactiveReasonRest.Unknown -> throw SerializationException("Cannot serialize unknown InactiveReasonRest")
        }

        // The merged object is written as one element, so the output is a flat object in which the
        // payload fields and "type" sit side by side.
        encoder.encodeJsonElement(jsonObject)
    }

    // Adds the "type" discriminator to the encoded payload object.
    private fun typeObject(type: String, element: JsonElement): JsonObject {
        // Map plus lets the right side win: a payload encoding to {"type":"x","a":1} with tag
        // "checkout" becomes {"type":"checkout","a":1}. A payload that does not encode to an
        // object makes jsonObject throw.
        return JsonObject(element.jsonObject + mapOf("type" to JsonPrimitive(type)))
    }
}
