/*
 * Models a grace-period reason carried in JSON as a closed set of cases: seven inline wrappers,
 * each holding one concrete payload type, plus Unknown for a case the decoder does not recognise.
 * Encoding and decoding are routed through GracePeriodReasonRestSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GracePeriodReasonRestSerializer::class)
sealed interface GracePeriodReasonRest {
    /**
     * Produced only by decoding an unrecognised "type" string, and the serializer refuses to
     * encode it, so it cannot round-trip.
     */
    object Unknown : GracePeriodReasonRest

    @JvmInline
    value class AppLocationAccuracyDisabledRestWrapper(val value: AppLocationAccuracyDisabledRest) : GracePeriodReasonRest
    @JvmInline
    value class GlobalLocationSettingDisabledRestWrapper(val value: GlobalLocationSettingDisabledRest) : GracePeriodReasonRest
    @JvmInline
    value class AppLocationPermissionDisabledRestWrapper(val value: AppLocationPermissionDisabledRest) : GracePeriodReasonRest
    @JvmInline
    value class BluetoothDisabledRestWrapper(val value: BluetoothDisabledRest) : GracePeriodReasonRest
    @JvmInline
    value class LowDiskSpaceRestWrapper(val value: LowDiskSpaceRest) : GracePeriodReasonRest
    @JvmInline
    value class BackgroundUsageRestrictedRestWrapper(val value: BackgroundUsageRestrictedRest) : GracePeriodReasonRest
    @JvmInline
    value class ImprovedLocationAccuracyDisabledRestWrapper(val value: ImprovedLocationAccuracyDisabledRest) : GracePeriodReasonRest

    /**
     * Returns the hand-written serializer object so callers can look it up the same way as for
     * generated types.
     */
    companion object {
        fun serializer(): KSerializer<GracePeriodReasonRest> = GracePeriodReasonRestSerializer
    }
}
