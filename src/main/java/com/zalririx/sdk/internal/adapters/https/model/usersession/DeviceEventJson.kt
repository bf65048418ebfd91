/*
 * Defines the JSON shapes for device state change events, one data class per kind of change, all
 * under a sealed interface so kotlinx.serialization can encode and decode them polymorphically.
 * Each subtype's SerialName becomes the value of the Json class discriminator (by default "type"),
 * and the decoder picks the subtype from that value. The file-level annotation makes every UUID
 * and Instant property use a contextual serializer. The Json instance handling these classes must
 * therefore register serializers for both types in its SerializersModule, or encoding and decoding
 * fail at runtime.
 */
@file:UseContextualSerialization(UUID::class, Instant::class)

package com.zalririx.sdk.internal.adapters.https.model.usersession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseContextualSerialization
import java.util.UUID
import com.zalririx.sdk.api.domains.Instant

@Serializable
internal sealed interface DeviceEventJson {
    /**
     * Each subtype repeats id, timestamp and clockSource as constructor properties, so they appear
     * as ordinary fields in its JSON object next to the discriminator.
     */
    val id: UUID
    val timestamp: Instant
    val clockSource: ClockSourceJson

    /**
     * batteryLevel is written as a plain JSON number, and nothing here limits its range.
     */
    @Serializable
    @SerialName("battery_level_changed")
    data class BatteryLevelChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val batteryLevel: Double,
    ) : DeviceEventJson

    /**
     * This subtype and the ones after it take their payload types from DeviceStateJson, so the
     * payload's encoded form is whatever that type's serializers produce.
     */
    @Serializable
    @SerialName("battery_saver_activation_changed")
    data class BatterySaverActivationChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val batterySaverActivation: DeviceStateJson.BatterySaverActivation,
    ) : DeviceEventJson

    @Serializable
    @SerialName("adaptive_battery_setting_changed")
    data class AdaptiveBatterySettingChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val adaptiveBatterySetting: DeviceStateJson.AdaptiveBatterySetting,
    ) : DeviceEventJson

    @Serializable
    @SerialName("bluetooth_permission_changed")
    data class BluetoothPermissionChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val bluetoothPermission: DeviceStateJson.BluetoothPermission,
    ) : DeviceEventJson

    @Serializable
    @SerialName("bluetooth_scanning_activation_changed")
    data class BluetoothScanningActivationChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val bluetoothScanningActivation: DeviceStateJson.BluetoothScanningActivation,
    ) : DeviceEventJson

    /**
     * Carries no payload, so its JSON holds only the discriminator and the three shared fields.
     */
    @Serializable
    @SerialName("device_grace_period_elapsed")
    data class DeviceGracePeriodElapsed(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
    ) : DeviceEventJson

    @Serializable
    @SerialName("background_usage_setting_changed")
    data class BackgroundUsageSettingChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val backgroundUsageSetting: DeviceStateJson.BackgroundUsageSetting,
    ) : DeviceEventJson

    @Serializable
    @SerialName("physical_activity_permission_changed")
    data class PhysicalActivityPermissionChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val physicalActivityPermission: DeviceStateJson.PhysicalActivityPermission,
    ) : DeviceEventJson

    @Serializable
    @SerialName("global_location_setting_changed")
    data class GlobalLocationSettingChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val globalLocationSetting: DeviceStateJson.GlobalLocationSetting,
    ) : DeviceEventJson

    @Serializable
    @SerialName("improved_location_accuracy_changed")
    data class ImprovedLocationAccuracyChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val improvedLocationAccuracy: DeviceStateJson.ImprovedLocationAccuracy,
    ) : DeviceEventJson

    @Serializable
    @SerialName("location_permission_changed")
    data class LocationPermissionChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val locationPermission: DeviceStateJson.LocationPermission,
    ) : DeviceEventJson

    @Serializable
    @SerialName("notification_permission_changed")
    data class NotificationPermissionChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val notificationPermission: DeviceStateJson.NotificationPermission,
    ) : DeviceEventJson

    /**
     * Its SerialName differs from "improved_location_accuracy_changed", so the two events decode
     * to different subtypes even though their names are similar.
     */
    @Serializable
    @SerialName("location_accuracy_changed")
    data class LocationAccuracyChanged(
        override val id: UUID,
        override val timestamp: Instant,
        override val clockSource: ClockSourceJson,
        val locationAccuracy: DeviceStateJson.LocationAccuracy,
    ) : DeviceEventJson
}
