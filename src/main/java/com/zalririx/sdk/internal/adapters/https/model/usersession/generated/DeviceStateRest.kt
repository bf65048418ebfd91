/*
 * Holds a device's location, physical-activity, Bluetooth, battery, notification and disk-space
 * state as one kotlinx.serialization payload. Every property except batteryLevel, a Double, is one
 * of the nested enums. Each enum constant carries its wire string twice: once in @SerialName,
 * which the serializer reads and writes, and once in value, which code can read directly. No
 * property is nullable or has a default, so encoding writes all thirteen keys and decoding needs
 * all of them.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceStateRest(
    val globalLocationSetting: GlobalLocationSetting,
    val locationPermission: LocationPermission,
    val locationAccuracy: LocationAccuracy,
    val improvedLocationAccuracy: ImprovedLocationAccuracy,
    val physicalActivityPermission: PhysicalActivityPermission,
    val bluetoothScanningActivation: BluetoothScanningActivation,
    val bluetoothPermission: BluetoothPermission,
    val batterySaverActivation: BatterySaverActivation,
    val backgroundUsageSetting: BackgroundUsageSetting,
    val adaptiveBatterySetting: AdaptiveBatterySetting,
    val batteryLevel: Double,
    val notificationPermission: NotificationPermission,
    val diskSpaceState: DiskSpaceState
) {
    @Serializable
    internal enum class GlobalLocationSetting(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),

        @SerialName("deactivated") DEACTIVATED("deactivated")
    }

    @Serializable
    internal enum class LocationPermission(val value: String) {
        @SerialName("denied") DENIED("denied"),

        @SerialName("while_in_use") WHILE_IN_USE("while_in_use"),

        @SerialName("always") ALWAYS("always"),

        @SerialName("restricted") RESTRICTED("restricted"),

        @SerialName("not_determined") NOT_DETERMINED("not_determined")
    }

    @Serializable
    internal enum class LocationAccuracy(val value: String) {
        @SerialName("precise") PRECISE("precise"),

        @SerialName("approximate") APPROXIMATE("approximate")
    }

    @Serializable
    internal enum class ImprovedLocationAccuracy(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),

        @SerialName("deactivated") DEACTIVATED("deactivated"),

        /**
         * na is an ordinary serialized value, not an absent field: the property stays non-null and
         * encodes as "na".
         */
        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class PhysicalActivityPermission(val value: String) {
        @SerialName("denied") DENIED("denied"),

        @SerialName("authorized") AUTHORIZED("authorized"),

        @SerialName("restricted") RESTRICTED("restricted"),

        @SerialName("not_determined") NOT_DETERMINED("not_determined")
    }

    @Serializable
    internal enum class BluetoothScanningActivation(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),

        @SerialName("deactivated") DEACTIVATED("deactivated"),

        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class BluetoothPermission(val value: String) {
        @SerialName("granted") GRANTED("granted"),

        @SerialName("denied") DENIED("denied"),

        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class BatterySaverActivation(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),

        @SerialName("deactivated") DEACTIVATED("deactivated"),

        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class BackgroundUsageSetting(val value: String) {
        @SerialName("restricted") RESTRICTED("restricted"),

        @SerialName("optimized") OPTIMIZED("optimized"),

        @SerialName("unrestricted") UNRESTRICTED("unrestricted"),

        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class AdaptiveBatterySetting(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),

        @SerialName("deactivated") DEACTIVATED("deactivated"),

        @SerialName("na") NA("na")
    }

    @Serializable
    internal enum class NotificationPermission(val value: String) {
        @SerialName("denied") DENIED("denied"),

        @SerialName("authorized") AUTHORIZED("authorized"),

        @SerialName("provisional") PROVISIONAL("provisional"),

        @SerialName("ephemeral") EPHEMERAL("ephemeral"),

        @SerialName("not_determined") NOT_DETERMINED("not_determined")
    }

    @Serializable
    internal enum class DiskSpaceState(val value: String) {
        @SerialName("ok") OK("ok"),

        @SerialName("low_disk_space") LOW_DISK_SPACE("low_disk_space")
    }
}
