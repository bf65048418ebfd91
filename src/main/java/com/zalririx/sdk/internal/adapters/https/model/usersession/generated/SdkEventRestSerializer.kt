/*
 * Converts SdkEventRest values to and from JSON objects in which a "type" string sits beside the
 * event's own fields. Decoding reads the whole object and picks a payload serializer from the
 * "type" value. It then decodes that same object with the chosen serializer and wraps the result
 * in the matching SdkEventRest subtype. Encoding reverses this: it encodes the payload to an
 * object and puts the "type" entry in front of it. Both directions work only with the
 * kotlinx.serialization JSON encoder and decoder. The type strings in the two when-blocks must
 * stay identical, or a value written by serialize will decode as Unknown.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds no state, so the one object can be shared by every Json instance and thread that uses it.
 */
object SdkEventRestSerializer : KSerializer<SdkEventRest> {


    /**
     * An unrecognised "type" string decodes to SdkEventRest.Unknown instead of failing. Only an
     * object with no "type" key at all throws SerializationException.
     */
    override fun deserialize(decoder: Decoder): SdkEventRest {
        // Throws IllegalArgumentException for any non-JSON format, because choosing the subtype
        // needs the JsonElement tree and the decoder's Json instance.
        require(decoder is JsonDecoder)
        // Throws IllegalArgumentException if the element is not an object, for example a top-level
        // array or string.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // The full object, with its "type" key included, is passed to the payload serializer. The
        // discriminator is never stripped before decoding.
        return jsonObject["type"]?.let {
            // jsonPrimitive throws if "type" holds an object or array. content yields the string
            // without quotes, so {"type":"companion_added",...} selects CompanionAddedRestWrapper.
            // A JSON null gives the content "null", which falls through to Unknown.
            when (it.jsonPrimitive.content) {
                "improved_location_accuracy_changed" -> SdkEventRest.ImprovedLocationAccuracyChangedRestWrapper(decoder.json.decodeFromJsonElement(ImprovedLocationAccuracyChangedRest.serializer(), jsonObject))
                "location_accuracy_changed" -> SdkEventRest.LocationAccuracyChangedRestWrapper(decoder.json.decodeFromJsonElement(LocationAccuracyChangedRest.serializer(), jsonObject))
                "physical_activity_permission_changed" -> SdkEventRest.PhysicalActivityPermissionChangedRestWrapper(decoder.json.decodeFromJsonElement(PhysicalActivityPermissionChangedRest.serializer(), jsonObject))
                "location_permission_changed" -> SdkEventRest.LocationPermissionChangedRestWrapper(decoder.json.decodeFromJsonElement(LocationPermissionChangedRest.serializer(), jsonObject))
                "disk_space_state_changed" -> SdkEventRest.DiskSpaceStateChangedRestWrapper(decoder.json.decodeFromJsonElement(DiskSpaceStateChangedRest.serializer(), jsonObject))
                "global_location_setting_changed" -> SdkEventRest.GlobalLocationSettingChangedRestWrapper(decoder.json.decodeFromJsonElement(GlobalLocationSettingChangedRest.serializer(), jsonObject))
                "device_grace_period_elapsed" -> SdkEventRest.DeviceGracePeriodElapsedRestWrapper(decoder.json.decodeFromJsonElement(DeviceGracePeriodElapsedRest.serializer(), jsonObject))
                "background_usage_setting_changed" -> SdkEventRest.BackgroundUsageSettingChangedRestWrapper(decoder.json.decodeFromJsonElement(BackgroundUsageSettingChangedRest.serializer(), jsonObject))
                "companion_added" -> SdkEventRest.CompanionAddedRestWrapper(decoder.json.decodeFromJsonElement(CompanionAddedRest.serializer(), jsonObject))
                "bluetooth_scanning_activation_changed" -> SdkEventRest.BluetoothScanningActivationChangedRestWrapper(decoder.json.decodeFromJsonElement(BluetoothScanningActivationChangedRest.serializer(), jsonObject))
                "adaptive_battery_setting_changed" -> SdkEventRest.AdaptiveBatterySettingChangedRestWrapper(decoder.json.decodeFromJsonElement(AdaptiveBatterySettingChangedRest.serializer(), jsonObject))
                "companion_removed" -> SdkEventRest.CompanionRemovedRestWrapper(decoder.json.decodeFromJsonElement(CompanionRemovedRest.serializer(), jsonObject))
                "notification_permission_changed" -> SdkEventRest.NotificationPermissionChangedRestWrapper(decoder.json.decodeFromJsonElement(NotificationPermissionChangedRest.serializer(), jsonObject))
                "battery_level_changed" -> SdkEventRest.BatteryLevelChangedRestWrapper(decoder.json.decodeFromJsonElement(BatteryLevelChangedRest.serializer(), jsonObject))
                "bluetooth_permission_changed" -> SdkEventRest.BluetoothPermissionChangedRestWrapper(decoder.json.decodeFromJsonElement(BluetoothPermissionChangedRest.serializer(), jsonObject))
                "battery_saver_activation_changed" -> SdkEventRest.BatterySaverActivationChangedRestWrapper(decoder.json.decodeFromJsonElement(BatterySaverActivationChangedRest.serializer(), jsonObject))
                "class_level_changed" -> SdkEventRest.ClassLevelChangedRestWrapper(decoder.json.decodeFromJsonElement(ClassLevelChangedRest.serializer(), jsonObject))
                else -> SdkEventRest.Unknown
            }
        } ?: throw SerializationException("Missing type field")
    }

    /**
     * Every wrapper subtype except Unknown writes one flat JSON object. That object holds the
     * "type" entry followed by the payload's own fields.
     */
    override fun serialize(encoder: Encoder, value: SdkEventRest) {
        // Like deserialize, this rejects non-JSON encoders with IllegalArgumentException, since
        // the output is built as a JsonElement tree.
        require(encoder is JsonEncoder)
        // Map plus map keeps the right-hand value when a key repeats. If a payload encoding ever
        // contained its own "type" key, it would overwrite the discriminator. Otherwise "type"
        // comes first, so a payload encoding to {"x":1} becomes
        // {"type":"battery_level_changed","x":1}. The jsonObject call throws if a payload does not
        // encode to an object.
        val jsonElement = when (value) {
            is SdkEventRest.AdaptiveBatterySettingChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("adaptive_battery_setting_changed")) + encoder.json.encodeToJsonElement(AdaptiveBatterySettingChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.BackgroundUsageSettingChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("background_usage_setting_changed")) + encoder.json.encodeToJsonElement(BackgroundUsageSettingChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.BatteryLevelChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("battery_level_changed")) + encoder.json.encodeToJsonElement(BatteryLevelChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.BatterySaverActivationChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("battery_saver_activation_changed")) + encoder.json.encodeToJsonElement(BatterySaverActivationChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.BluetoothPermissionChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("bluetooth_permission_changed")) + encoder.json.encodeToJsonElement(BluetoothPermissionChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.BluetoothScanningActivationChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("bluetooth_scanning_activation_changed")) + encoder.json.encodeToJsonElement(BluetoothScanningActivationChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.ClassLevelChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("class_level_changed")) + encoder.json.encodeToJsonElement(ClassLevelChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.CompanionAddedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("companion_added")) + encoder.json.encodeToJsonElement(CompanionAddedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.CompanionRemovedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("companion_removed")) + encoder.json.encodeToJsonElement(CompanionRemovedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.DeviceGracePeriodElapsedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("device_grace_period_elapsed")) + encoder.json.encodeToJsonElement(DeviceGracePeriodElapsedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.DiskSpaceStateChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("disk_space_state_changed")) + encoder.json.encodeToJsonElement(DiskSpaceStateChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.GlobalLocationSettingChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("global_location_setting_changed")) + encoder.json.encodeToJsonElement(GlobalLocationSettingChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.ImprovedLocationAccuracyChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("improved_location_accuracy_changed")) + encoder.json.encodeToJsonElement(ImprovedLocationAccuracyChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.LocationAccuracyChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("location_accuracy_changed")) + encoder.json.encodeToJsonElement(LocationAccuracyChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.LocationPermissionChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("location_permission_changed")) + encoder.json.encodeToJsonElement(LocationPermissionChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.NotificationPermissionChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("notification_permission_changed")) + encoder.json.encodeToJsonElement(NotificationPermissionChangedRest.serializer(), value.value).jsonObject)
            is SdkEventRest.PhysicalActivityPermissionChangedRestWrapper ->
                JsonObject(mapOf("type" to JsonPrimitive("physical_activity_permission_changed")) + encoder.json.encodeToJsonElement(PhysicalActivityPermissionChangedRest.serializer(), value.value).jsonObject)
            // Unknown keeps neither the original type string nor the payload, so it cannot be
            // written back. Encoding a list that contains Unknown fails as a whole.
            SdkEventRest.Unknown -> throw SerializationException("Cannot serialize unknown SdkEventRest")
        }
        // The tree is written in one call, so nothing reaches the output if building the element
        // threw above.
        encoder.encodeJsonElement(jsonElement)
    }

    /**
     * The descriptor is named "SdkEventRest" but declares no elements. Both methods work on
     * JsonElement trees and never consult it for field layout.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SdkEventRest")

}
