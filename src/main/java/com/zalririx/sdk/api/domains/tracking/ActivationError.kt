/*
 * Defines the closed set of ways an activation attempt can fail, as a sealed interface, so callers
 * can cover every case in an exhaustive `when`. Only ActivationBlocker carries data: a list of
 * nested Reason values, each tagged with a ReadinessReasonSource. Every other case is a
 * payload-free singleton.
 */
package com.zalririx.sdk.api.domains.tracking

/**
 * Being sealed, all implementations must live in this module and package. Adding a case makes
 * existing exhaustive `when` expressions over ActivationError stop compiling until they handle it.
 */
sealed interface ActivationError {
    /**
     * Nothing here requires the list to be non-empty or free of duplicates. Data-class equality
     * compares the lists element by element, in order.
     */
    data class ActivationBlocker(val reasons: List<Reason>) : ActivationError
    /**
     * Data objects are singletons with a readable toString, so callers match them by identity or
     * `is` and need no constructor arguments.
     */
    data object ConflictingUserSession : ActivationError
    data object UserNotFound : ActivationError
    data object InvalidRequest : ActivationError
    data object AppVersionNotSupported : ActivationError
    data object ClientIntegrityRequirementsNotMet : ActivationError
    /**
     * Every Reason case is a data class holding only source. Two reasons are equal exactly when
     * they share both the concrete type and an equal source.
     */
    sealed interface Reason {
        val source: ReadinessReasonSource

        data class RegionNotFound(override val source: ReadinessReasonSource) :
            Reason

        data class StationNotFound(override val source: ReadinessReasonSource) :
            Reason

        data class ActiveElsewhere(override val source: ReadinessReasonSource) :
            Reason

        data class MissingConnectivity(override val source: ReadinessReasonSource) :
            Reason

        data class MissingTravelSettings(override val source: ReadinessReasonSource) :
            Reason

        data class MissingTrackingEvents(override val source: ReadinessReasonSource) :
            Reason

        data class Initializing(override val source: ReadinessReasonSource) :
            Reason

        data class BackgroundUsageRestricted(override val source: ReadinessReasonSource) :
            Reason

        data class BatterySaverEnabled(override val source: ReadinessReasonSource) :
            Reason

        data class BluetoothDisabled(override val source: ReadinessReasonSource) :
            Reason

        data class LowDiskSpace(override val source: ReadinessReasonSource) :
            Reason

        data class GlobalLocationSettingDisabled(override val source: ReadinessReasonSource) :
            Reason

        data class AppLocationAccuracyDisabled(override val source: ReadinessReasonSource) :
            Reason

        data class AppLocationPermissionDisabled(override val source: ReadinessReasonSource) :
            Reason

        data class ImprovedLocationAccuracyDisabled(override val source: ReadinessReasonSource) :
            Reason

        data class IncompatibleCompanions(override val source: ReadinessReasonSource) :
            Reason

        data class Unknown(override val source: ReadinessReasonSource) :
            Reason

        data class SdkVersionNotSupported(override val source: ReadinessReasonSource) :
            Reason

        /**
         * This name also exists as a top-level ActivationError object. Code that imports both must
         * qualify it, for example Reason.AppVersionNotSupported.
         */
        data class AppVersionNotSupported(override val source: ReadinessReasonSource) :
            Reason

        data class MissingOrInvalidPaymentMethodForRegion(override val source: ReadinessReasonSource) :
            Reason

        data class UserHasNoPaymentMethodForRegion(override val source: ReadinessReasonSource) :
            Reason

        data class UserBlocked(override val source: ReadinessReasonSource) :
            Reason

        data class UserInsolvent(override val source: ReadinessReasonSource) :
            Reason

        data class MissingUserDetailsForRegion(override val source: ReadinessReasonSource) :
            Reason

        data class TravelerTooYoungForRegion(override val source: ReadinessReasonSource) :
            Reason

        data class AgeOutOfRange(override val source: ReadinessReasonSource) :
            Reason
    }

    /**
     * These four trailing cases carry no reasons or source, unlike ActivationBlocker.
     */
    data object ConnectivityError : ActivationError
    data object ServerError : ActivationError
    data object TimeoutError : ActivationError
    data object UnknownError : ActivationError
}
