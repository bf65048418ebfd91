/*
 * Models the readiness reasons in a user-session HTTP payload as a closed set of
 * kotlinx-serializable data classes, each identified on the wire by its @SerialName tag. Four
 * nested sealed interfaces act as categories. A reason class implements each category whose lists
 * it may appear in, so one tag such as "bluetooth_disabled" can be decoded under several category
 * types. Every serializable reason carries only a source, encoded with ReadinessReasonSerializer.
 * Adding a reason means choosing its categories, giving it a unique tag and repeating the
 * serializer annotation on its source.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.ReadinessReasonSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface ReadinessReasonJson {
    /**
     * The interface itself attaches no serializer to this property; each subclass re-declares it
     * with ReadinessReasonSerializer, and a new subclass must do the same to encode its source the
     * same way.
     */
    val source: ReadinessReasonSourceJson

    /**
     * A field typed with a category only accepts tags of classes implementing that category; for
     * example "session_expired" decodes as InactiveReason but not as NotTravelReadyReason.
     */
    @Serializable
    sealed interface NotTravelReadyReason : ReadinessReasonJson

    /**
     * Grace-period membership is narrower than not-travel-ready: ActiveElsewhere and
     * BatterySaverEnabled, for instance, are not-travel-ready but not in this category.
     */
    @Serializable
    sealed interface GracePeriodReason : ReadinessReasonJson

    /**
     * Besides device-state reasons, this category alone holds the session-lifecycle tags such as
     * "session_expired", "checkout" and "switching_device".
     */
    @Serializable
    sealed interface InactiveReason : ReadinessReasonJson

    /**
     * This is the widest category: all but a few serializable reasons implement it, including
     * every region, payment and age check.
     */
    @Serializable
    sealed interface ActivationBlockingReason : ReadinessReasonJson

    /**
     * Implements two categories only, so a grace-period or inactive list carrying
     * "active_elsewhere" cannot be decoded into those category types.
     */
    @Serializable
    @SerialName("active_elsewhere")
    data class ActiveElsewhere(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, ActivationBlockingReason

    /**
     * Implements all four categories, so the same class and tag are valid wherever any category of
     * reason is expected.
     */
    @Serializable
    @SerialName("app_location_permission_disabled")
    data class AppLocationPermissionDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    @Serializable
    @SerialName("global_location_setting_disabled")
    data class GlobalLocationSettingDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    @Serializable
    @SerialName("improved_location_accuracy_disabled")
    data class ImprovedLocationAccuracyDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    @Serializable
    @SerialName("bluetooth_disabled")
    data class BluetoothDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    /**
     * Not a grace-period or inactive reason, unlike the other device-setting reasons around it
     * that implement all four categories.
     */
    @Serializable
    @SerialName("battery_saver_enabled")
    data class BatterySaverEnabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, ActivationBlockingReason

    /**
     * Differs from UserInsolvent by also being an InactiveReason.
     */
    @Serializable
    @SerialName("user_blocked")
    data class UserBlocked(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, InactiveReason, ActivationBlockingReason

    @Serializable
    @SerialName("user_insolvent")
    data class UserInsolvent(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, ActivationBlockingReason

    @Serializable
    @SerialName("sdk_version_not_supported")
    data class SdkVersionNotSupported(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, ActivationBlockingReason

    @Serializable
    @SerialName("background_usage_restricted")
    data class BackgroundUsageRestricted(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    @Serializable
    @SerialName("app_location_accuracy_disabled")
    data class AppLocationAccuracyDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) :
        NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    /**
     * Carries the literal tag "unknown" and implements every category; it is matched like any
     * other tag.
     */
    @Serializable
    @SerialName("unknown")
    data class Unknown(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    /**
     * Implements no category, so its tag decodes only where the declared type is
     * ReadinessReasonJson itself, not under any of the four category types.
     */
    @Serializable
    @SerialName("airplane_mode_enabled")
    data class AirplaneModeEnabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ReadinessReasonJson

    /**
     * Inactive-only reason: it cannot appear where a NotTravelReadyReason or
     * ActivationBlockingReason is expected.
     */
    @Serializable
    @SerialName("session_expired")
    data class SessionExpired(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    @Serializable
    @SerialName("bibo_disabled")
    data class BiboDisabled(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    @Serializable
    @SerialName("missing_connectivity")
    data class MissingConnectivity(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    /**
     * The class name and the tag "smart_stop" differ, so searching by wire value will not find it
     * under its class name.
     */
    @Serializable
    @SerialName("smart_stop")
    data class MitaVio(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    @Serializable
    @SerialName("switching_device")
    data class SwitchingDevice(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    @Serializable
    @SerialName("checkout")
    data class Checkout(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : InactiveReason

    /**
     * Only blocks activation; unlike SdkVersionNotSupported it is not a NotTravelReadyReason.
     */
    @Serializable
    @SerialName("app_version_not_supported")
    data class AppVersionNotSupported(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("missing_user_details_for_region")
    data class MissingUserDetailsForRegion(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("missing_or_invalid_payment_method_for_region")
    data class MissingOrInvalidPaymentMethodForRegion(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("user_has_no_payment_method_for_region")
    data class UserHasNoPaymentMethodForRegion(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("region_not_found")
    data class RegionNotFound(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("missing_tracking_events")
    data class MissingTrackingEvents(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("incompatible_companions")
    data class IncompatibleCompanions(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("age_out_of_range")
    data class AgeOutOfRange(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    @Serializable
    @SerialName("traveler_too_young_for_region")
    data class TravelerTooYoungForRegion(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason

    /**
     * Implements every category, like the other device-state reasons above it.
     */
    @Serializable
    @SerialName("low_disk_space")
    data class LowDiskSpace(
        @Serializable(with = ReadinessReasonSerializer::class) override val source: ReadinessReasonSourceJson
    ) : NotTravelReadyReason, GracePeriodReason, InactiveReason, ActivationBlockingReason

    // Not @Serializable, so it is left out of the sealed serializers above
    @SerialName("station_not_found")
    data class StationNotFound(
        override val source: ReadinessReasonSourceJson
    ) : ActivationBlockingReason
}
