/*
 * Converts PassRest values to and from JSON objects tagged by a string "type" field. Decoding
 * reads the whole object and picks one of eight variant serializers by that tag. That serializer
 * then decodes the same object, and unmatched tags fall back to PassRest.Unknown. Encoding
 * reverses the tag mapping and merges the tag into the variant's encoded object. Both directions
 * work only with a JSON encoder or decoder.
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

object PassRestSerializer : KSerializer<PassRest> {

  /**
   * Class descriptor with no declared elements; the real shape is built by hand as a JsonElement
   * in both directions.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PassRest")

  override fun deserialize(decoder: Decoder): PassRest {
    // Fails with IllegalArgumentException outside kotlinx JSON, because the tag can only be read
    // from a JsonElement tree.
    require(decoder is JsonDecoder)
    // Throws if the input is not a JSON object, such as an array or a string.
    val jsonMap = decoder.decodeJsonElement().jsonObject
    // A non-primitive type value throws; a JSON null has the content "null", which matches no
    // branch and yields Unknown.
    val type = jsonMap["type"]?.jsonPrimitive?.content ?: throw SerializationException("Missing type field")
    // The full map, type field included, goes to the variant serializer; for example
    // {"type":"zones",...} is decoded by ZonesPassRest.serializer() and wrapped in
    // ZonesPassRestWrapper, while {"type":"foo"} becomes Unknown without error.
    return when (type) {
      "half_fare" -> PassRest.HalfFarePassRestWrapper(decoder.json.decodeFromJsonElement(HalfFarePassRest.serializer(), jsonMap))
      "tariff" -> PassRest.TariffPassRestWrapper(decoder.json.decodeFromJsonElement(TariffPassRest.serializer(), jsonMap))
      "swiss_pass" -> PassRest.CalsaRaRestWrapper(decoder.json.decodeFromJsonElement(CalsaRaRest.serializer(), jsonMap))
      "zvv_night_supplement" -> PassRest.ZvvNightSupplementPassRestWrapper(decoder.json.decodeFromJsonElement(ZvvNightSupplementPassRest.serializer(), jsonMap))
      "generic" -> PassRest.GenericPassRestWrapper(decoder.json.decodeFromJsonElement(GenericPassRest.serializer(), jsonMap))
      "zones" -> PassRest.ZonesPassRestWrapper(decoder.json.decodeFromJsonElement(ZonesPassRest.serializer(), jsonMap))
      "vvv_card" -> PassRest.VvvCardPassRestWrapper(decoder.json.decodeFromJsonElement(VvvCardPassRest.serializer(), jsonMap))
      "subscription" -> PassRest.SubscriptionPassRestWrapper(decoder.json.decodeFromJsonElement(SubscriptionPassRest.serializer(), jsonMap))
      else -> PassRest.Unknown
    }
  }

  /**
   * Tags mirror deserialize one to one, so a decoded value re-encodes with the same tag; Unknown
   * throws SerializationException instead.
   */
  override fun serialize(encoder: Encoder, value: PassRest) {
    require(encoder is JsonEncoder)
    // Each variant is encoded as its own object with a "type" discriminator added
    val jsonObject = when (value) {
      is PassRest.GenericPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(GenericPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("generic")))
      is PassRest.HalfFarePassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(HalfFarePassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("half_fare")))
      is PassRest.SubscriptionPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(SubscriptionPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("subscription")))
      is PassRest.CalsaRaRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(CalsaRaRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("swiss_pass")))
      is PassRest.TariffPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(TariffPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("tariff")))
      is PassRest.VvvCardPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(VvvCardPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("vvv_card")))
      is PassRest.ZonesPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(ZonesPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("zones")))
      is PassRest.ZvvNightSupplementPassRestWrapper -> JsonObject(encoder.json.encodeToJsonElement(ZvvNightSupplementPassRest.serializer(), value.value).jsonObject + ("type" to JsonPrimitive("zvv_night_supplement")))
      is PassRest.Unknown -> throw SerializationException("Cannot serialize unknown PassRest")
    }
    // Writes the merged object as one element; since Map.plus lets the right-hand pair win, any
    // "type" key the variant emits is replaced by the tag chosen above.
    encoder.encodeJsonElement(jsonObject)
  }
}
