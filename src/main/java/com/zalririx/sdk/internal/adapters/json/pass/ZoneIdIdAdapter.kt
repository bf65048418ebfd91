/*
 * Converts a ZoneId to and from JSON as a bare string. deserialize reads the element's string and
 * wraps it. serialize hands the inner value back to the Gson context, so a round trip keeps the
 * same string.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializes/deserializes a [ZoneId] as its plain String value.
 */
internal class ZoneIdIdAdapter : JsonDeserializer<ZoneId>, JsonSerializer<ZoneId> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): ZoneId {
        // A JSON object here makes asString throw instead of producing a ZoneId.
        val value = jsonElement.asString
        return ZoneId(value)
    }

    override fun serialize(
        src: ZoneId,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return context.serialize(src.value)
    }
}
