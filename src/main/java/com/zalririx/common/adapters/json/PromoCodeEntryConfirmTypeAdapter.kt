/*
 * Chooses the PromoCodeEntry.Confirm subclass from the object's "type" field, decoded as a
 * ConfirmType through the Gson context. CONFIRM_HTML maps to ConfirmHtml, and every other value
 * maps to UnimplementedConfirm. Writing passes the value back to the context. When its type is
 * CONFIRM_HTML, the value is first cast to ConfirmHtml.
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

/**
 * Custom Gson type adapter for [PromoCodeEntry.Confirm].
 */
class PromoCodeEntryConfirmTypeAdapter :
    JsonDeserializer<PromoCodeEntry.Confirm?>,
    JsonSerializer<PromoCodeEntry.Confirm?> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): PromoCodeEntry.Confirm? {
        // A JSON null gives a null Confirm instead of an error.
        if (jsonElement.isJsonNull) return null

        // A missing "type" key throws. A null result from decoding the type falls back to UNKNOWN,
        // so it ends up as UnimplementedConfirm.
        val confirmType =
            jsonDeserializationContext.deserialize<PromoCodeEntry.ConfirmType>(
                jsonElement
                    .asJsonObject
                    .get("type")
                    ?: throw JsonParseException("'type' not found in PromoCodeEntry.Confirm JSON"),
                PromoCodeEntry.ConfirmType::class.java
            ) ?: PromoCodeEntry.ConfirmType.UNKNOWN

        return when (confirmType) {
            PromoCodeEntry.ConfirmType.CONFIRM_HTML ->
                jsonDeserializationContext.deserialize(jsonElement, PromoCodeEntry.Confirm.ConfirmHtml::class.java)

            else ->
                jsonDeserializationContext.deserialize(jsonElement, PromoCodeEntry.Confirm.UnimplementedConfirm::class.java)
        }
    }

    override fun serialize(
        src: PromoCodeEntry.Confirm?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        when (src?.type) {
            // as? yields null if src is not actually a ConfirmHtml, and the context then
            // serializes null.
            PromoCodeEntry.ConfirmType.CONFIRM_HTML ->
                context.serialize(src as? PromoCodeEntry.Confirm.ConfirmHtml)

            else ->
                context.serialize(src)
        }
}
