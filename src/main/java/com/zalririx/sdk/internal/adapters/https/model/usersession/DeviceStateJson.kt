/*
 * Models a device's location, activity, Bluetooth, battery, notification and disk-space state as
 * one JSON object for kotlinx.serialization. Each nested enum ties its constants to fixed
 * lowercase wire strings through @SerialName, so renaming a Kotlin constant leaves the JSON
 * unchanged, but editing a @SerialName changes the format.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceStateJson(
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
    /**
     * With default Json settings, a string outside an enum's listed names, such as "ACTIVATED" in
     * upper case, throws on decoding.
     */
    @Serializable
    internal enum class GlobalLocationSetting {
        @SerialName("activated") ACTIVATED,
        @SerialName("deactivated") DEACTIVATED
    }

    @Serializable
    internal enum class LocationPermission {
        @SerialName("denied") DENIED,
        /**
         * Three values, unlike the two-value enums around it, so code matching on this type must
         * handle WHILE_IN_USE as well.
         */
        @SerialName("while_in_use") WHILE_IN_USE,
        @SerialName("always") ALWAYS
    }

    @Serializable
    internal enum class PhysicalActivityPermission {
        @SerialName("denied") DENIED,
        @SerialName("authorized") AUTHORIZED
    }

    @Serializable
    internal enum class LocationAccuracy {
        @SerialName("precise") PRECISE,
        @SerialName("approximate") APPROXIMATE
    }

    @Serializable
    internal enum class ImprovedLocationAccuracy {
        @SerialName("activated") ACTIVATED,
        @SerialName("deactivated") DEACTIVATED,
        /**
         * The only enum with a third "na" value besides activated and deactivated.
         */
        @SerialName("na") NA
    }

    @Serializable
    internal enum class BluetoothScanningActivation {
        @SerialName("activated") ACTIVATED,
        @SerialName("deactivated") DEACTIVATED
    }

    @Serializable
    internal enum class BluetoothPermission {
        @SerialName("granted") GRANTED,
        @SerialName("denied") DENIED
    }

    @Serializable
    internal enum class BatterySaverActivation {
        @SerialName("activated") ACTIVATED,
        @SerialName("deactivated") DEACTIVATED
    }

    @Serializable
    internal enum class BackgroundUsageSetting {
        @SerialName("restricted") RESTRICTED,
        @SerialName("optimized") OPTIMIZED,
        @SerialName("unrestricted") UNRESTRICTED
    }

    @Serializable
    internal enum class AdaptiveBatterySetting {
        @SerialName("activated") ACTIVATED,
        @SerialName("deactivated") DEACTIVATED
    }

    @Serializable
    internal enum class NotificationPermission {
        @SerialName("denied") DENIED,
        @SerialName("authorized") AUTHORIZED
    }

    @Serializable
    internal enum class DiskSpaceState {
        @SerialName("ok") OK,
        /**
         * The wire string "low_disk_space" differs in form from the short "ok".
         */
        @SerialName("low_disk_space") LOW_DISK_SPACE
    }
}
