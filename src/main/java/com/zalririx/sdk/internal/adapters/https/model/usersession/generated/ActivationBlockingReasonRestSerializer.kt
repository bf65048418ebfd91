/*
 * Converts the activation blocking reason model to and from JSON, choosing the concrete variant by
 * the string in the object's "type" field. Reading parses the whole object once, picks a variant
 * serializer from the tag and wraps the decoded payload in the matching wrapper. Any tag it does
 * not recognise becomes the Unknown value. Writing reverses this, encoding the wrapped payload and
 * passing it to mapToType together with the same tag string and the key name "type". Both
 * directions work only with the kotlinx JSON format and reuse the caller's Json instance, so
 * nested payloads follow the same configuration as the outer document.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.ActiveElsewhereRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.AgeOutOfRangeRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.AppLocationAccuracyDisabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.AppLocationPermissionDisabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.AppVersionNotSupportedRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.BackgroundUsageRestrictedRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.BatterySaverEnabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.BluetoothDisabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.GlobalLocationSettingDisabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.ImprovedLocationAccuracyDisabledRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.IncompatibleCompanionsRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.LowDiskSpaceRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.MissingOrInvalidPaymentMethodForRegionRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.MissingTrackingEventsRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.MissingUserDetailsForRegionRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.RegionNotFoundRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.SdkVersionNotSupportedRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.StationNotFoundRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.TravelerTooYoungForRegionRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.UserBlockedRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.UserHasNoPaymentMethodForRegionRestWrapper
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ActivationBlockingReasonRest.UserInsolventRestWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stateless singleton, so one instance can be shared by every call and thread. Each tag string
 * appears twice, once in deserialize and once in serialize, and the two must stay identical for a
 * written value to read back as the same variant.
 */
internal object ActivationBlockingReasonRestSerializer : KSerializer<ActivationBlockingReasonRest> {

    /**
     * The descriptor declares a class with this serial name but lists no elements. Both methods go
     * through JSON elements directly instead of encoding field by field, so no format ever walks
     * these elements for this type.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ActivationBlockingReasonRest")

    /**
     * Decoding works on the already parsed tree rather than on a stream. The payload is read in
     * full before the tag is checked, so the "type" field may appear anywhere in the object, not
     * only first.
     */
    override fun deserialize(decoder: Decoder): ActivationBlockingReasonRest {
        // Throws IllegalArgumentException for any non-JSON decoder, because the tag lookup below
        // needs the JSON tree API and the shared Json instance.
        require(decoder is JsonDecoder)
        // The element must be a JSON object. An array or a primitive here makes the jsonObject
        // accessor throw IllegalArgumentException before any tag is read.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // A missing "type" key throws IllegalStateException with this message. A "type" that is
        // itself an object or an array fails in jsonPrimitive instead. A JSON null is a primitive
        // whose content is the text "null", so it reaches the else branch and decodes to Unknown
        // rather than failing.
        val discriminator = jsonObject["type"]?.jsonPrimitive?.content ?: error("Missing type field")
        // Matching is exact and case-sensitive, so "User_Blocked" falls to Unknown. For
        // {"type":"low_disk_space", ...} the same object, still holding its "type" key, goes to
        // LowDiskSpaceRest's serializer. Reading therefore depends on that serializer or the Json
        // configuration accepting the extra key. Unrecognised tags return Unknown instead of
        // throwing, so a newly introduced tag can still be read. A new variant must also get a
        // branch here, or it will quietly decode as Unknown.
        return when(discriminator) {
            "active_elsewhere" -> ActiveElsewhereRestWrapper(decoder.json.decodeFromJsonElement(ActiveElsewhereRest.serializer(), jsonObject))
            "age_out_of_range" -> AgeOutOfRangeRestWrapper(decoder.json.decodeFromJsonElement(AgeOutOfRangeRest.serializer(), jsonObject))
            "app_location_accuracy_disabled" -> AppLocationAccuracyDisabledRestWrapper(decoder.json.decodeFromJsonElement(AppLocationAccuracyDisabledRest.serializer(), jsonObject))
            "app_location_permission_disabled" -> AppLocationPermissionDisabledRestWrapper(decoder.json.decodeFromJsonElement(AppLocationPermissionDisabledRest.serializer(), jsonObject))
            "app_version_not_supported" -> AppVersionNotSupportedRestWrapper(decoder.json.decodeFromJsonElement(AppVersionNotSupportedRest.serializer(), jsonObject))
            "background_usage_restricted" -> BackgroundUsageRestrictedRestWrapper(decoder.json.decodeFromJsonElement(BackgroundUsageRestrictedRest.serializer(), jsonObject))
            "battery_saver_enabled" -> BatterySaverEnabledRestWrapper(decoder.json.decodeFromJsonElement(BatterySaverEnabledRest.serializer(), jsonObject))
            "bluetooth_disabled" -> BluetoothDisabledRestWrapper(decoder.json.decodeFromJsonElement(BluetoothDisabledRest.serializer(), jsonObject))
            "global_location_setting_disabled" -> GlobalLocationSettingDisabledRestWrapper(decoder.json.decodeFromJsonElement(GlobalLocationSettingDisabledRest.serializer(), jsonObject))
            "improved_location_accuracy_disabled" -> ImprovedLocationAccuracyDisabledRestWrapper(decoder.json.decodeFromJsonElement(ImprovedLocationAccuracyDisabledRest.serializer(), jsonObject))
            "incompatible_companions" -> IncompatibleCompanionsRestWrapper(decoder.json.decodeFromJsonElement(IncompatibleCompanionsRest.serializer(), jsonObject))
            "low_disk_space" -> LowDiskSpaceRestWrapper(decoder.json.decodeFromJsonElement(LowDiskSpaceRest.serializer(), jsonObject))
            "missing_or_invalid_payment_method_for_region" -> MissingOrInvalidPaymentMethodForRegionRestWrapper(decoder.json.decodeFromJsonElement(MissingOrInvalidPaymentMethodForRegionRest.serializer(), jsonObject))
            "missing_tracking_events" -> MissingTrackingEventsRestWrapper(decoder.json.decodeFromJsonElement(MissingTrackingEventsRest.serializer(), jsonObject))
            "missing_user_details_for_region" -> MissingUserDetailsForRegionRestWrapper(decoder.json.decodeFromJsonElement(MissingUserDetailsForRegionRest.serializer(), jsonObject))
            "region_not_found" -> RegionNotFoundRestWrapper(decoder.json.decodeFromJsonElement(RegionNotFoundRest.serializer(), jsonObject))
            "sdk_version_not_supported" -> SdkVersionNotSupportedRestWrapper(decoder.json.decodeFromJsonElement(SdkVersionNotSupportedRest.serializer(), jsonObject))
            "station_not_found" -> StationNotFoundRestWrapper(decoder.json.decodeFromJsonElement(StationNotFoundRest.serializer(), jsonObject))
            "traveler_too_young_for_region" -> TravelerTooYoungForRegionRestWrapper(decoder.json.decodeFromJsonElement(TravelerTooYoungForRegionRest.serializer(), jsonObject))
            "user_blocked" -> UserBlockedRestWrapper(decoder.json.decodeFromJsonElement(UserBlockedRest.serializer(), jsonObject))
            "user_has_no_payment_method_for_region" -> UserHasNoPaymentMethodForRegionRestWrapper(decoder.json.decodeFromJsonElement(UserHasNoPaymentMethodForRegionRest.serializer(), jsonObject))
            "user_insolvent" -> UserInsolventRestWrapper(decoder.json.decodeFromJsonElement(UserInsolventRest.serializer(), jsonObject))
            else -> ActivationBlockingReasonRest.Unknown
        }
    }

    /**
     * The when below is used as an expression without an else branch, so it has to be exhaustive
     * over the subtypes of ActivationBlockingReasonRest. Adding a subtype therefore stops
     * compilation here until a branch is written, which does not happen in deserialize. The only
     * value that cannot be written is Unknown.
     */
    override fun serialize(encoder: Encoder, value: ActivationBlockingReasonRest) {
        // Throws IllegalArgumentException for a non-JSON encoder, because the encoder's Json
        // instance and encodeJsonElement are needed to build and emit the tree.
        require(encoder is JsonEncoder)
        // Each branch encodes the wrapped payload with its own serializer, then requires the
        // result to be a JSON object; a payload that encodes to a primitive would throw
        // IllegalArgumentException at the jsonObject call. The tag string and the "type" key name
        // are then passed to mapToType with that object. For LowDiskSpaceRestWrapper the tag is
        // "low_disk_space", the same text deserialize matches. The Unknown branch throws
        // IllegalStateException, so a value decoded from an unrecognised tag, such as
        // {"type":"foo"}, cannot be written back out.
        val jsonElement = when (value) {
            is ActiveElsewhereRestWrapper -> mapToType(
                "active_elsewhere",
                "type",
                encoder.json.encodeToJsonElement(ActiveElsewhereRest.serializer(), value.value)
                    .jsonObject
            )
            is AgeOutOfRangeRestWrapper -> mapToType(
                "age_out_of_range",
                "type",
                encoder.json.encodeToJsonElement(AgeOutOfRangeRest.serializer(), value.value)
                    .jsonObject
            )
            is AppLocationAccuracyDisabledRestWrapper -> mapToType(
                "app_location_accuracy_disabled",
                "type",
                encoder.json.encodeToJsonElement(AppLocationAccuracyDisabledRest.serializer(), value.value)
                    .jsonObject
            )
            is AppLocationPermissionDisabledRestWrapper -> mapToType(
                "app_location_permission_disabled",
                "type",
                encoder.json.encodeToJsonElement(AppLocationPermissionDisabledRest.serializer(), value.value)
                    .jsonObject
            )
            is AppVersionNotSupportedRestWrapper -> mapToType(
                "app_version_not_supported",
                "type",
                encoder.json.encodeToJsonElement(AppVersionNotSupportedRest.serializer(), value.value)
                    .jsonObject
            )
            is BackgroundUsageRestrictedRestWrapper -> mapToType(
                "background_usage_restricted",
                "type",
                encoder.json.encodeToJsonElement(BackgroundUsageRestrictedRest.serializer(), value.value)
                    .jsonObject
            )
            is BatterySaverEnabledRestWrapper -> mapToType(
                "battery_saver_enabled",
                "type",
                encoder.json.encodeToJsonElement(BatterySaverEnabledRest.serializer(), value.value)
                    .jsonObject
            )
            is BluetoothDisabledRestWrapper -> mapToType(
                "bluetooth_disabled",
                "type",
                encoder.json.encodeToJsonElement(BluetoothDisabledRest.serializer(), value.value)
                    .jsonObject
            )
            is GlobalLocationSettingDisabledRestWrapper -> mapToType(
                "global_location_setting_disabled",
                "type",
                encoder.json.encodeToJsonElement(GlobalLocationSettingDisabledRest.serializer(), value.value)
                    .jsonObject
            )
            is ImprovedLocationAccuracyDisabledRestWrapper -> mapToType(
                "improved_location_accuracy_disabled",
                "type",
                encoder.json.encodeToJsonElement(ImprovedLocationAccuracyDisabledRest.serializer(), value.value)
                    .jsonObject
            )
            is IncompatibleCompanionsRestWrapper -> mapToType(
                "incompatible_companions",
                "type",
                encoder.json.encodeToJsonElement(IncompatibleCompanionsRest.serializer(), value.value)
                    .jsonObject
            )
            is LowDiskSpaceRestWrapper -> mapToType(
                "low_disk_space",
                "type",
                encoder.json.encodeToJsonElement(LowDiskSpaceRest.serializer(), value.value)
                    .jsonObject
            )
            is MissingOrInvalidPaymentMethodForRegionRestWrapper -> mapToType(
                "missing_or_invalid_payment_method_for_region",
                "type",
                encoder.json.encodeToJsonElement(MissingOrInvalidPaymentMethodForRegionRest.serializer(), value.value)
                    .jsonObject
            )
            is MissingTrackingEventsRestWrapper -> mapToType(
                "missing_tracking_events",
                "type",
                encoder.json.encodeToJsonElement(MissingTrackingEventsRest.serializer(), value.value)
                    .jsonObject
            )
            is MissingUserDetailsForRegionRestWrapper -> mapToType(
                "missing_user_details_for_region",
                "type",
                encoder.json.encodeToJsonElement(MissingUserDetailsForRegionRest.serializer(), value.value)
                    .jsonObject
            )
            is RegionNotFoundRestWrapper -> mapToType(
                "region_not_found",
                "type",
                encoder.json.encodeToJsonElement(RegionNotFoundRest.serializer(), value.value)
                    .jsonObject
            )
            is SdkVersionNotSupportedRestWrapper -> mapToType(
                "sdk_version_not_supported",
                "type",
                encoder.json.encodeToJsonElement(SdkVersionNotSupportedRest.serializer(), value.value)
                    .jsonObject
            )
            is StationNotFoundRestWrapper -> mapToType(
                "station_not_found",
                "type",
                encoder.json.encodeToJsonElement(StationNotFoundRest.serializer(), value.value)
                    .jsonObject
            )
            is TravelerTooYoungForRegionRestWrapper -> mapToType(
                "traveler_too_young_for_region",
                "type",
                encoder.json.encodeToJsonElement(TravelerTooYoungForRegionRest.serializer(), value.value)
                    .jsonObject
            )
            is UserBlockedRestWrapper -> mapToType(
                "user_blocked",
                "type",
                encoder.json.encodeToJsonElement(UserBlockedRest.serializer(), value.value)
                    .jsonObject
            )
            is UserHasNoPaymentMethodForRegionRestWrapper -> mapToType(
                "user_has_no_payment_method_for_region",
                "type",
                encoder.json.encodeToJsonElement(UserHasNoPaymentMethodForRegionRest.serializer(), value.value)
                    .jsonObject
            )
            is UserInsolventRestWrapper -> mapToType(
                "user_insolvent",
                "type",
                encoder.json.encodeToJsonElement(UserInsolventRest.serializer(), value.value)
                    .jsonObject
            )
            is ActivationBlockingReasonRest.Unknown -> error("Cannot serialize unknown ActivationBlockingReasonRest")
        }

        // The finished tree is written in one call, which is why the empty descriptor above is
        // never consulted. Output formatting follows the encoder's Json settings.
        encoder.encodeJsonElement(jsonElement)
    }
}
