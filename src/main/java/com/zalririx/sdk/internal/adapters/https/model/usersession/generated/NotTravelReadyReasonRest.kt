/*
 * Models a value as a closed set of thirteen cases: the data-free Unknown object plus twelve
 * inline wrappers, each holding one matching Rest type. A when over this interface must cover all
 * of them, or use else.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

/**
 * JSON encoding and decoding for every case is handled by the named custom serializer, not by the
 * plugin's default sealed-class format.
 */
@kotlinx.serialization.Serializable(with = NotTravelReadyReasonRestSerializer::class)
sealed interface NotTravelReadyReasonRest {

    /**
     * A singleton with no payload, so every reference to it is the same instance.
     */
    object Unknown : NotTravelReadyReasonRest

    /**
     * An inline value class with one property; it is boxed whenever it is used as the interface
     * type.
     */
    @JvmInline
    value class ActiveElsewhereRestWrapper(val value: ActiveElsewhereRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class AppLocationAccuracyDisabledRestWrapper(val value: AppLocationAccuracyDisabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class AppLocationPermissionDisabledRestWrapper(val value: AppLocationPermissionDisabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class BackgroundUsageRestrictedRestWrapper(val value: BackgroundUsageRestrictedRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class BatterySaverEnabledRestWrapper(val value: BatterySaverEnabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class BluetoothDisabledRestWrapper(val value: BluetoothDisabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class GlobalLocationSettingDisabledRestWrapper(val value: GlobalLocationSettingDisabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class ImprovedLocationAccuracyDisabledRestWrapper(val value: ImprovedLocationAccuracyDisabledRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class LowDiskSpaceRestWrapper(val value: LowDiskSpaceRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class SdkVersionNotSupportedRestWrapper(val value: SdkVersionNotSupportedRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class UserBlockedRestWrapper(val value: UserBlockedRest) : NotTravelReadyReasonRest {
    }

    @JvmInline
    value class UserInsolventRestWrapper(val value: UserInsolventRest) : NotTravelReadyReasonRest {
    }

    /**
     * This empty companion makes extensions on NotTravelReadyReasonRest.Companion possible.
     */
    companion object
}
