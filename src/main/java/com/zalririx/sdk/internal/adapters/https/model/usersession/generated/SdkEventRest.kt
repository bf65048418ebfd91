/*
 * Defines a closed set of event variants for REST transport, where each variant is an inline value
 * class holding one event model, plus a payload-free Unknown object. Encoding and decoding go
 * through SdkEventRestSerializer, both via the annotation and the companion's serializer().
 * Because the interface is sealed, a when over its variants can be checked for exhaustiveness.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * SDK event variants, each wrapping its REST model.
 */
@Serializable(with = SdkEventRestSerializer::class)
sealed interface SdkEventRest {

    companion object {
        /**
         * Returns the same serializer object named in the annotation, so callers using the
         * companion get the same encoding as annotation-driven lookup.
         */
        fun serializer(): KSerializer<SdkEventRest> =
            SdkEventRestSerializer
    }

    /**
     * A singleton with no payload, so every Unknown value is the same instance.
     */
    object Unknown : SdkEventRest

    /**
     * Value classes are boxed when used as the SdkEventRest interface type, so the wrapper exists
     * at runtime wherever events are handled through the interface.
     */
    @JvmInline
    value class AdaptiveBatterySettingChangedRestWrapper(
        val value: AdaptiveBatterySettingChangedRest
    ) : SdkEventRest

    @JvmInline
    value class BackgroundUsageSettingChangedRestWrapper(val value: BackgroundUsageSettingChangedRest) : SdkEventRest

    @JvmInline
    value class BatteryLevelChangedRestWrapper(val value: BatteryLevelChangedRest) :
        SdkEventRest

    @JvmInline
    value class BatterySaverActivationChangedRestWrapper(val value: BatterySaverActivationChangedRest) :
        SdkEventRest

    @JvmInline
    value class BluetoothPermissionChangedRestWrapper(val value: BluetoothPermissionChangedRest) : SdkEventRest

    @JvmInline
    value class BluetoothScanningActivationChangedRestWrapper(val value: BluetoothScanningActivationChangedRest) :
        SdkEventRest

    @JvmInline
    value class ClassLevelChangedRestWrapper(val value: ClassLevelChangedRest) :
        SdkEventRest

    @JvmInline
    value class CompanionAddedRestWrapper(val value: CompanionAddedRest) : SdkEventRest

    @JvmInline
    value class CompanionRemovedRestWrapper(val value: CompanionRemovedRest) : SdkEventRest

    @JvmInline
    value class DeviceGracePeriodElapsedRestWrapper(val value: DeviceGracePeriodElapsedRest) : SdkEventRest

    @JvmInline
    value class DiskSpaceStateChangedRestWrapper(val value: DiskSpaceStateChangedRest) :
        SdkEventRest

    @JvmInline
    value class GlobalLocationSettingChangedRestWrapper(val value: GlobalLocationSettingChangedRest) : SdkEventRest

    @JvmInline
    value class ImprovedLocationAccuracyChangedRestWrapper(val value: ImprovedLocationAccuracyChangedRest) : SdkEventRest

    @JvmInline
    value class LocationAccuracyChangedRestWrapper(val value: LocationAccuracyChangedRest) : SdkEventRest

    @JvmInline
    value class LocationPermissionChangedRestWrapper(val value: LocationPermissionChangedRest) : SdkEventRest

    @JvmInline
    value class NotificationPermissionChangedRestWrapper(val value: NotificationPermissionChangedRest) :
        SdkEventRest

    /**
     * Adding a variant here widens the sealed set, so exhaustive when expressions over
     * SdkEventRest must handle it.
     */
    @JvmInline
    value class PhysicalActivityPermissionChangedRestWrapper(val value: PhysicalActivityPermissionChangedRest) :
        SdkEventRest
}
