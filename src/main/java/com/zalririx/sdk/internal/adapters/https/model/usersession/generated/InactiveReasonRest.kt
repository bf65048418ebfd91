/*
 * Models the reason a user session is inactive as a closed set of variants. Every variant except
 * Unknown wraps its own payload type in an inline value class. Encoding and decoding go through
 * InactiveReasonRestSerializer rather than the plugin's default sealed-class handling.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Binding the serializer here means any field typed as InactiveReasonRest is read and written by
 * that object, so the wrappers themselves need no serializer.
 */
@Serializable(InactiveReasonRestSerializer::class)
sealed interface InactiveReasonRest {
    /**
     * Unknown is a payload-free singleton and the only variant with no wrapped value.
     */
    object Unknown : InactiveReasonRest

    /**
     * Seen through the interface type, each inline wrapper is boxed, so using it as
     * InactiveReasonRest allocates an object.
     */
    @JvmInline
    value class AppLocationAccuracyDisabledRestWrapper(
        val value: AppLocationAccuracyDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class AppLocationPermissionDisabledRestWrapper(
        val value: AppLocationPermissionDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class BiboDisabledRestWrapper(
        val value: BiboDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class BluetoothDisabledRestWrapper(
        val value: BluetoothDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class GlobalLocationSettingDisabledRestWrapper(
        val value: GlobalLocationSettingDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class ImprovedLocationAccuracyDisabledRestWrapper(
        val value: ImprovedLocationAccuracyDisabledRest,
    ) : InactiveReasonRest

    @JvmInline
    value class SessionExpiredRestWrapper(
        val value: SessionExpiredRest,
    ) : InactiveReasonRest

    @JvmInline
    value class MitaVioRestWrapper(
        val value: MitaVioRest,
    ) : InactiveReasonRest

    @JvmInline
    value class SwitchingDeviceRestWrapper(
        val value: SwitchingDeviceRest,
    ) : InactiveReasonRest

    @JvmInline
    value class CheckoutRestWrapper(
        val value: CheckoutRest,
    ) : InactiveReasonRest

    @JvmInline
    value class LowDiskSpaceRestWrapper(
        val value: LowDiskSpaceRest,
    ) : InactiveReasonRest

    @JvmInline
    value class BackgroundUsageRestrictedRestWrapper(
        val value: BackgroundUsageRestrictedRest,
    ) : InactiveReasonRest

    @JvmInline
    value class UserBlockedRestWrapper(
        val value: UserBlockedRest,
    ) : InactiveReasonRest

    @JvmInline
    value class MissingConnectivityRestWrapper(
        val value: MissingConnectivityRest,
    ) : InactiveReasonRest

    companion object {
        /**
         * This returns the same object that the annotation names, so explicit serializer lookups
         * behave the same as annotation-driven ones.
         */
        fun serializer(): KSerializer<InactiveReasonRest> = InactiveReasonRestSerializer
    }
}
