/*
 * Gson adapter that turns PromoCodeEntry.PostStep JSON into a concrete subclass chosen by its type
 * field, and writes it back. Deserialization reads the type first, then hands the whole element to
 * the context with the matching subclass. Serialization picks the class from the object's own type
 * property.
 */
package com.zalririx.common.adapters.json

import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class PromoCodeEntryPostStepTypeAdapter :
    JsonDeserializer<PromoCodeEntry.PostStep?>,
    JsonSerializer<PromoCodeEntry.PostStep?> {

    /**
     * Deserialize PromoCodeEntry.PostStep depending on the type property of the json
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): PromoCodeEntry.PostStep? {
        if (jsonElement.isJsonNull) return null

        val jsonObject = jsonElement.asJsonObject

        // A missing type field fails parsing. A value the context turns into null, such as an
        // unmatched enum name, becomes UNKNOWN instead.
        val postStepType: PromoCodeEntry.PostStepType = jsonDeserializationContext.deserialize(
            jsonObject.get("type") ?: throw JsonParseException("'type' not found in PromoCodeEntry.PostStep JSON"),
            PromoCodeEntry.PostStepType::class.java
        ) ?: PromoCodeEntry.PostStepType.UNKNOWN

        // Only OPEN_BROWSER yields PostStepBrowser; UNKNOWN and every other type fall back to
        // UnimplementedPostStep.
        return when (postStepType) {
            PromoCodeEntry.PostStepType.OPEN_BROWSER -> jsonDeserializationContext.deserialize(jsonElement, PromoCodeEntry.PostStep.PostStepBrowser::class.java)
            else -> jsonDeserializationContext.deserialize(jsonElement, PromoCodeEntry.PostStep.UnimplementedPostStep::class.java)
        }
    }

    override fun serialize(src: PromoCodeEntry.PostStep?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // A null src has a null type, so it takes the else branch.
        return if (src?.type == PromoCodeEntry.PostStepType.OPEN_BROWSER) {
            context.serialize(src as? PromoCodeEntry.PostStep.PostStepBrowser)
        } else {
            context.serialize(src)
        }
    }

}
