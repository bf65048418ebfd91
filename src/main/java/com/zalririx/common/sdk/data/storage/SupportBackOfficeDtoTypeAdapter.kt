/*
 * Converts support back-office DTOs to and from Gson JSON objects holding a "type" tag and a
 * "dispatchKey" string. Deserialization reads the tag and builds the Zendesk variant when it
 * equals "zendesk", returning null for JSON null or any other tag. Serialization writes the
 * dispatch key, then the matching tag, so a serialized Zendesk DTO reads back with the same
 * dispatch key. Gson uses it only once it is registered for SupportBackOfficeDto.
 */
package com.zalririx.common.sdk.data.storage

import com.zalririx.common.sdk.domain.model.SupportBackOfficeDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SupportBackOfficeDtoTypeAdapter : JsonDeserializer<SupportBackOfficeDto?>,
    JsonSerializer<SupportBackOfficeDto> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): SupportBackOfficeDto? {
        // JSON null is handled first, before asJsonObject would be called on it.
        if (jsonElement.isJsonNull) {
            return null
        }

        val supportBackOfficeJson = jsonElement.asJsonObject
        // A missing tag is a parse error, unlike an unknown tag, which yields null below.
        val supportBackOfficeType = supportBackOfficeJson.getAsJsonPrimitive("type")
            ?: throw JsonParseException("'type' not found in SupportBackOffice JSON")
        val supportBackOfficeDispatchKey = supportBackOfficeJson.getAsJsonPrimitive("dispatchKey")

        // The comparison is case-sensitive: "Zendesk" falls to the null branch.
        return if (supportBackOfficeType.asString == "zendesk") {
            SupportBackOfficeDto.ZendeskSupportBackOfficeDto(dispatchKey = supportBackOfficeDispatchKey.asString)
        } else {
            null
        }
    }

    override fun serialize(
        dto: SupportBackOfficeDto,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        val supportBackOfficeSerialized = JsonObject()
        supportBackOfficeSerialized.add("dispatchKey", JsonPrimitive(dto.dispatchKey))
        when (dto) {
            is SupportBackOfficeDto.ZendeskSupportBackOfficeDto -> {
                supportBackOfficeSerialized.add("type", JsonPrimitive("zendesk"))
            }
        }
        return supportBackOfficeSerialized
    }
}
