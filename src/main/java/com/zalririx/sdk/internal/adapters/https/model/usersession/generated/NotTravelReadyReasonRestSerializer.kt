/*
 * Converts between JSON objects and the NotTravelReadyReasonRest wrapper variants using a string
 * "type" field. Decoding reads the whole element as an object, picks a variant by that field, and
 * passes the same object to the matching inner class's generated serializer. Encoding does the
 * reverse: it encodes the inner value, then passes it with its type string to
 * StringBuilderBooleanAppender.withEntry before writing the result. Both directions work only with
 * a Json format, and the twelve type strings must match in both whens for a value to round-trip.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.StringBuilderBooleanAppender

/**
 * Has no mutable state, so each call works only on its arguments.
 */
object NotTravelReadyReasonRestSerializer : KSerializer<NotTravelReadyReasonRest> {
  /**
   * Describes a class by name only, with no elements, so anything reading the descriptor sees no
   * fields; the actual shape is decided by hand in deserialize and serialize.
   */
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("NotTravelReadyReasonRest")

  override fun deserialize(decoder: Decoder): NotTravelReadyReasonRest {
    // A non-JSON decoder fails here with IllegalArgumentException, because the body needs
    // decodeJsonElement and decoder.json.
    require(decoder is JsonDecoder) //Failed requirement.
    // Reads the whole value into a tree first, so the type key can be read before a serializer is
    // chosen, wherever that key appears in the object.
    val element = decoder.decodeJsonElement()
    // Throws IllegalArgumentException if the element is an array or a primitive instead of an
    // object.
    val jsonObject = element.jsonObject
    // A missing type key throws IllegalStateException, and a type that is an object or array makes
    // jsonPrimitive throw. A JSON null yields the content "null", which matches no case below.
    val type =
        (jsonObject["type"]
                ?: error("Missing type field")) // Missing type field
            .jsonPrimitive
            .content
    // Matching is exact and case-sensitive. Each branch decodes the same object, type key
    // included, with the inner serializer and wraps the result; for example,
    // {"type":"low_disk_space",...} becomes a LowDiskSpaceRestWrapper holding a LowDiskSpaceRest.
    // Any other string, such as "foo", returns Unknown instead of throwing, so a new variant needs
    // a case here as well as one in serialize.
    return when (type) {
      "app_location_accuracy_disabled" ->
          NotTravelReadyReasonRest.AppLocationAccuracyDisabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  AppLocationAccuracyDisabledRest.serializer(),
                  jsonObject
              )
          )
      "global_location_setting_disabled" ->
          NotTravelReadyReasonRest.GlobalLocationSettingDisabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  GlobalLocationSettingDisabledRest.serializer(),
                  jsonObject
              )
          )
      "app_location_permission_disabled" ->
          NotTravelReadyReasonRest.AppLocationPermissionDisabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  AppLocationPermissionDisabledRest.serializer(),
                  jsonObject
              )
          )
      "battery_saver_enabled" ->
          NotTravelReadyReasonRest.BatterySaverEnabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  BatterySaverEnabledRest.serializer(),
                  jsonObject
              )
          )
      "bluetooth_disabled" ->
          NotTravelReadyReasonRest.BluetoothDisabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  BluetoothDisabledRest.serializer(),
                  jsonObject
              )
          )
      "sdk_version_not_supported" ->
          NotTravelReadyReasonRest.SdkVersionNotSupportedRestWrapper(
              decoder.json.decodeFromJsonElement(
                  SdkVersionNotSupportedRest.serializer(),
                  jsonObject
              )
          )
      "active_elsewhere" ->
          NotTravelReadyReasonRest.ActiveElsewhereRestWrapper(
              decoder.json.decodeFromJsonElement(
                  ActiveElsewhereRest.serializer(),
                  jsonObject
              )
          )
      "low_disk_space" ->
          NotTravelReadyReasonRest.LowDiskSpaceRestWrapper(
              decoder.json.decodeFromJsonElement(
                  LowDiskSpaceRest.serializer(),
                  jsonObject
              )
          )
      "background_usage_restricted" ->
          NotTravelReadyReasonRest.BackgroundUsageRestrictedRestWrapper(
              decoder.json.decodeFromJsonElement(
                  BackgroundUsageRestrictedRest.serializer(),
                  jsonObject
              )
          )
      "user_insolvent" ->
          NotTravelReadyReasonRest.UserInsolventRestWrapper(
              decoder.json.decodeFromJsonElement(
                  UserInsolventRest.serializer(),
                  jsonObject
              )
          )
      "user_blocked" ->
          NotTravelReadyReasonRest.UserBlockedRestWrapper(
              decoder.json.decodeFromJsonElement(
                  UserBlockedRest.serializer(),
                  jsonObject
              )
          )
      "improved_location_accuracy_disabled" ->
          NotTravelReadyReasonRest.ImprovedLocationAccuracyDisabledRestWrapper(
              decoder.json.decodeFromJsonElement(
                  ImprovedLocationAccuracyDisabledRest.serializer(),
                  jsonObject
              )
          )
      else -> NotTravelReadyReasonRest.Unknown
    }
  }

  /**
   * Encodes the wrapped inner value, not the wrapper itself, then hands that object to withEntry
   * together with the type string and the "type" key.
   */
  override fun serialize(encoder: Encoder, value: NotTravelReadyReasonRest) {
    // As in deserialize, only a JSON encoder is accepted, because encoder.json and
    // encodeJsonElement are needed.
    require(encoder is JsonEncoder) //Failed requirement.
    // With no else branch, the compiler requires every subtype of NotTravelReadyReasonRest to be
    // listed, so adding a subtype breaks the build until a branch is added here. Unknown throws
    // IllegalStateException, so a value decoded from an unrecognized type fails on re-encoding.
    // Each .jsonObject call requires the inner serializer to emit an object.
    val jsonObject: JsonObject = when (value) {
      is NotTravelReadyReasonRest.ActiveElsewhereRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "active_elsewhere",
          "type",
          encoder.json.encodeToJsonElement(
              ActiveElsewhereRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.AppLocationAccuracyDisabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "app_location_accuracy_disabled",
          "type",
          encoder.json.encodeToJsonElement(
              AppLocationAccuracyDisabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.AppLocationPermissionDisabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "app_location_permission_disabled",
          "type",
          encoder.json.encodeToJsonElement(
              AppLocationPermissionDisabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.BackgroundUsageRestrictedRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "background_usage_restricted",
          "type",
          encoder.json.encodeToJsonElement(
              BackgroundUsageRestrictedRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.BatterySaverEnabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "battery_saver_enabled",
          "type",
          encoder.json.encodeToJsonElement(
              BatterySaverEnabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.BluetoothDisabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "bluetooth_disabled",
          "type",
          encoder.json.encodeToJsonElement(
              BluetoothDisabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.GlobalLocationSettingDisabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "global_location_setting_disabled",
          "type",
          encoder.json.encodeToJsonElement(
              GlobalLocationSettingDisabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.ImprovedLocationAccuracyDisabledRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "improved_location_accuracy_disabled",
          "type",
          encoder.json.encodeToJsonElement(
              ImprovedLocationAccuracyDisabledRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.LowDiskSpaceRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "low_disk_space",
          "type",
          encoder.json.encodeToJsonElement(
              LowDiskSpaceRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.SdkVersionNotSupportedRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "sdk_version_not_supported",
          "type",
          encoder.json.encodeToJsonElement(
              SdkVersionNotSupportedRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.UserBlockedRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "user_blocked",
          "type",
          encoder.json.encodeToJsonElement(
              UserBlockedRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.UserInsolventRestWrapper -> StringBuilderBooleanAppender.withEntry(
          "user_insolvent",
          "type",
          encoder.json.encodeToJsonElement(
              UserInsolventRest.serializer(),
              value.value
          ).jsonObject
        )
      is NotTravelReadyReasonRest.Unknown -> error("Cannot serialize unknown NotTravelReadyReasonRest")
    }
    // Writes the finished tree in a single step; nothing reaches the encoder before the when above
    // completes, so a throwing branch leaves no partial output.
    encoder.encodeJsonElement(jsonObject)
  }
}
