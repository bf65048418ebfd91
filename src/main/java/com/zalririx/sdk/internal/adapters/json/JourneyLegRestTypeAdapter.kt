/*
 * Picks the concrete leg class for a journey leg by reading its "type" field first. The type is
 * decoded through the context, so the registered JourneyLegType adapter applies. The whole object
 * is then deserialized again as the PT or non-PT class.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.journey.v3.JourneyLegType
import com.zalririx.sdk.internal.adapters.https.model.JourneyLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

internal class JourneyLegRestTypeAdapter : JsonDeserializer<JourneyLegRest?> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): JourneyLegRest? {
    val jsonObject = json.asJsonObject
    // A leg with no "type" member fails here, while the else branch below turns any decoded type
    // other than PT or NON_PT, null included, into a null leg.
    val typeObject = jsonObject.get("type") ?: throw JsonParseException("Missing 'type' for JourneyLegData")
    val type: JourneyLegType? = context.deserialize(typeObject, JourneyLegType::class.java)
    return when (type) {
      JourneyLegType.PT -> {
        context.deserialize(json, JourneyPTLegRest::class.java)
      }
      JourneyLegType.NON_PT -> {
        context.deserialize(json, JourneyNonPTLegRest::class.java)
      }
      else -> null
    }
  }
}
