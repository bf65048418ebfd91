/*
 * Gson adapter that maps support back-office JSON to SupportBackOfficeRest variants, keyed by a
 * string type field. Deserialization reads type and dispatchKey and builds the variant for a known
 * type. Serialization writes dispatchKey plus the matching type string, so a Zendesk value
 * round-trips as {"dispatchKey": ..., "type": "zendesk"}.
 */
package com.zalririx.common.adapters.json

import com.zalririx.common.sdk.domain.model.ZalririxSolneNoRest
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SupportBackOfficeRestTypeAdapter : JsonDeserializer<ZalririxSolneNoRest.SupportBackOfficeRest>,
    JsonSerializer<ZalririxSolneNoRest.SupportBackOfficeRest> {

    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ZalririxSolneNoRest.SupportBackOfficeRest? {
        if (jsonElement.isJsonNull) return null
        val jsonObject = jsonElement.asJsonObject
        // A missing type fails parsing, while a JSON null above returns null before any field is
        // read.
        val type =
            jsonObject.getAsJsonPrimitive("type") ?: throw JsonParseException("'type' not found in SupportBackOffice JSON")
        val dispatchKey = jsonObject.getAsJsonPrimitive("dispatchKey")

        // Only "zendesk" is recognised; any other type string gives null rather than an error.
        return when (type.asString) {
            "zendesk" ->
                ZalririxSolneNoRest.SupportBackOfficeRest.ZendeskSupportBackOfficeRest(
                    dispatchKey = dispatchKey.asString
                )

            else -> null
        }
    }

    override fun serialize(
        rest: ZalririxSolneNoRest.SupportBackOfficeRest,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.add("dispatchKey", JsonPrimitive(rest.dispatchKey))

        // Subtypes without a branch here are written with dispatchKey but no type field.
        when (rest) {
            is ZalririxSolneNoRest.SupportBackOfficeRest.ZendeskSupportBackOfficeRest -> {
                jsonObject.add("type", JsonPrimitive("zendesk"))
            }
        }
        return jsonObject
    }
}
