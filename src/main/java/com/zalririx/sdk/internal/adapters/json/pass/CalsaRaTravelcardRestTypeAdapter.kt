package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcardType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Deserializes and chooses to which class of TravelCard model to choose from the given `type` param,
 * depending on the String in its "type" field.
 */
internal class CalsaRaTravelcardRestTypeAdapter : JsonDeserializer<CalsaRaTravelcardRest> {

    /**
     * Unrecognised "type" values fall back to Unknown instead of failing, so new card kinds still
     * parse. Matching is case-sensitive: "HalfFare" becomes UNKNOWN.
     */
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext,
    ): CalsaRaTravelcardRest {
        // A non-object element, such as an array, throws here from Gson rather than raising
        // JsonParseException.
        val jsonObject = jsonElement.asJsonObject
        val typeNode = jsonObject.get("type")
            ?: throw JsonParseException("'type' not found in CalsaRaTravelcard JSON")

        val typeName = typeNode.asString
            ?: throw JsonParseException("Missing 'type' for CalsaRaTravelcard")

        val travelcardType = when (typeName) {
            "zones" -> CalsaRaTravelcardType.ZONES
            "halfFare" -> CalsaRaTravelcardType.HALF_FARE
            "tariff" -> CalsaRaTravelcardType.TARIFF
            else -> CalsaRaTravelcardType.UNKNOWN
        }

        // This `when` is exhaustive over the enum, so a new constant must get a branch here. The
        // whole element, including "type", is passed to the concrete class.
        return when (travelcardType) {
            // Each branch asks for a concrete subclass, not CalsaRaTravelcardRest. This relies
            // on the adapter being bound only to the base type, or it would recurse.
            CalsaRaTravelcardType.HALF_FARE -> jsonDeserializationContext.deserialize(
                jsonElement,
                CalsaRaTravelcardRest.HalfFare::class.java,
            )
            CalsaRaTravelcardType.TARIFF -> jsonDeserializationContext.deserialize(
                jsonElement,
                CalsaRaTravelcardRest.Tariff::class.java,
            )
            CalsaRaTravelcardType.ZONES -> jsonDeserializationContext.deserialize(
                jsonElement,
                CalsaRaTravelcardRest.Zones::class.java,
            )
            CalsaRaTravelcardType.UNKNOWN -> jsonDeserializationContext.deserialize(
                jsonElement,
                CalsaRaTravelcardRest.Unknown::class.java,
            )
        }
    }
}
