/*
 * Encodes and decodes RecentTrackingEventRest as one flat JSON object whose "type" field selects
 * the case, so it works only with a JSON encoder or decoder. Encoding turns the wrapped value into
 * an object and adds the type key. Decoding reads the type key, then passes the whole object, type
 * included, to the matching inner serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RecentTrackingEventRestSerializer : KSerializer<RecentTrackingEventRest> {
  /**
   * The descriptor declares no elements, because the real shape is built by hand in serialize and
   * deserialize.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RecentTrackingEventRest") {}

  override fun serialize(encoder: Encoder, value: RecentTrackingEventRest) {
    require(encoder is JsonEncoder)
    // Map plus keeps right-hand values, so the inner object's keys come after type. A position
    // event becomes {"type":"position", ...its own fields}.
    val json = when (value) {
      is RecentTrackingEventRest.TrackingEventPositionRestWrapper -> 
        JsonObject(mapOf("type" to JsonPrimitive("position")) + 
          encoder.json.encodeToJsonElement(TrackingEventPositionRest.serializer(), value.value).jsonObject)
      is RecentTrackingEventRest.TrackingEventLegacyBeaconScanRestWrapper -> 
        JsonObject(mapOf("type" to JsonPrimitive("beaconScan")) + 
          encoder.json.encodeToJsonElement(TrackingEventLegacyBeaconScanRest.serializer(), value.value).jsonObject)
      is RecentTrackingEventRest.TrackingEventBeaconScanRestWrapper -> 
        JsonObject(mapOf("type" to JsonPrimitive("beacon_scan")) + 
          encoder.json.encodeToJsonElement(TrackingEventBeaconScanRest.serializer(), value.value).jsonObject)
      // Unknown carries no data, so there is nothing to write back.
      RecentTrackingEventRest.Unknown -> throw SerializationException("Cannot serialize unknown RecentTrackingEventRest")
    }
    encoder.encodeJsonElement(json)
  }

  override fun deserialize(decoder: Decoder): RecentTrackingEventRest {
    require(decoder is JsonDecoder)
    val json = decoder.decodeJsonElement().jsonObject
    // A missing type throws, but an unrecognised one yields Unknown. "beaconScan" and
    // "beacon_scan" are distinct tags, for the legacy and current scan types.
    val typeValue = json["type"]?.jsonPrimitive?.content ?: throw SerializationException("Missing type field")
    return when (typeValue) {
      "position" -> RecentTrackingEventRest.TrackingEventPositionRestWrapper(
        decoder.json.decodeFromJsonElement(TrackingEventPositionRest.serializer(), json))
      "beaconScan" -> RecentTrackingEventRest.TrackingEventLegacyBeaconScanRestWrapper(
        decoder.json.decodeFromJsonElement(TrackingEventLegacyBeaconScanRest.serializer(), json))
      "beacon_scan" -> RecentTrackingEventRest.TrackingEventBeaconScanRestWrapper(
        decoder.json.decodeFromJsonElement(TrackingEventBeaconScanRest.serializer(), json))
      else -> RecentTrackingEventRest.Unknown
    }
  }
}
