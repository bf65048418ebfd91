/*
 * Models an activation blocking reason as a closed set of alternatives. Each alternative wraps one
 * payload type in its own inline value class, and there is one payload-free Unknown case.
 * Serialization for the whole hierarchy is routed to ActivationBlockingReasonRestSerializer, both
 * through the class annotation and through the companion's serializer(). Because the interface is
 * sealed, a when over its subtypes can be exhaustive without an else branch, so adding a wrapper
 * makes every such when handle it.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The named serializer takes the place of a plugin-generated one for this interface, so the
 * encoded form of every wrapper and of Unknown is decided by that serializer rather than by these
 * declarations.
 */
@Serializable(with = ActivationBlockingReasonRestSerializer::class)
/**
 * Reasons why activation is blocked. The reason can be for example disabled location settings, user being insolvent, or an unsupported app version.
 */
sealed interface ActivationBlockingReasonRest {
    companion object {
        /**
         * Returns the same serializer object the annotation names, so code that asks the companion
         * for a serializer gets the one bound to this type.
         */
        fun serializer(): KSerializer<ActivationBlockingReasonRest> = ActivationBlockingReasonRestSerializer
    }

    /**
     * Each wrapper is an inline value class, but wherever it is held as
     * ActivationBlockingReasonRest it is boxed, because an interface-typed value needs a real
     * object. Its single value property is its only state.
     */
    @JvmInline
    value class UserBlockedRestWrapper(val value: UserBlockedRest) : ActivationBlockingReasonRest
    @JvmInline
    value class GlobalLocationSettingDisabledRestWrapper(val value: GlobalLocationSettingDisabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class ImprovedLocationAccuracyDisabledRestWrapper(val value: ImprovedLocationAccuracyDisabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class AppLocationPermissionDisabledRestWrapper(val value: AppLocationPermissionDisabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class AppLocationAccuracyDisabledRestWrapper(val value: AppLocationAccuracyDisabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class BluetoothDisabledRestWrapper(val value: BluetoothDisabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class TravelerTooYoungForRegionRestWrapper(val value: TravelerTooYoungForRegionRest) : ActivationBlockingReasonRest
    @JvmInline
    value class MissingUserDetailsForRegionRestWrapper(val value: MissingUserDetailsForRegionRest) : ActivationBlockingReasonRest
    @JvmInline
    value class UserHasNoPaymentMethodForRegionRestWrapper(val value: UserHasNoPaymentMethodForRegionRest) : ActivationBlockingReasonRest
    @JvmInline
    value class MissingOrInvalidPaymentMethodForRegionRestWrapper(val value: MissingOrInvalidPaymentMethodForRegionRest) : ActivationBlockingReasonRest
    @JvmInline
    value class UserInsolventRestWrapper(val value: UserInsolventRest) : ActivationBlockingReasonRest
    @JvmInline
    value class AgeOutOfRangeRestWrapper(val value: AgeOutOfRangeRest) : ActivationBlockingReasonRest
    @JvmInline
    value class SdkVersionNotSupportedRestWrapper(val value: SdkVersionNotSupportedRest) : ActivationBlockingReasonRest
    @JvmInline
    value class ActiveElsewhereRestWrapper(val value: ActiveElsewhereRest) : ActivationBlockingReasonRest
    @JvmInline
    value class StationNotFoundRestWrapper(val value: StationNotFoundRest) : ActivationBlockingReasonRest
    @JvmInline
    value class RegionNotFoundRestWrapper(val value: RegionNotFoundRest) : ActivationBlockingReasonRest
    @JvmInline
    value class AppVersionNotSupportedRestWrapper(val value: AppVersionNotSupportedRest) : ActivationBlockingReasonRest
    @JvmInline
    value class BatterySaverEnabledRestWrapper(val value: BatterySaverEnabledRest) : ActivationBlockingReasonRest
    @JvmInline
    value class BackgroundUsageRestrictedRestWrapper(val value: BackgroundUsageRestrictedRest) : ActivationBlockingReasonRest
    @JvmInline
    value class LowDiskSpaceRestWrapper(val value: LowDiskSpaceRest) : ActivationBlockingReasonRest
    @JvmInline
    value class MissingTrackingEventsRestWrapper(val value: MissingTrackingEventsRest) : ActivationBlockingReasonRest
    @JvmInline
    value class IncompatibleCompanionsRestWrapper(val value: IncompatibleCompanionsRest) : ActivationBlockingReasonRest
    /**
     * Unknown is a singleton, so all its uses share one instance and compare equal, and unlike
     * every wrapper above it carries no payload to read.
     */
    object Unknown : ActivationBlockingReasonRest

}
