package com.zalririx.common.adapters.json

import com.zalririx.sdk.api.domains.Instant
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Custom Gson type adapter for [Instant].
 *
 * The adapter converts Instant to and from timestamp (epoch millis) values.
 */
class InstantTypeAdapter :
    JsonDeserializer<Instant?>,
    JsonSerializer<Instant?> {
    /**
     * Converts a JSON timestamp into an [Instant]
     *
     * Reads the JSON value as a long (epoch millis) and converts it to an `Instant`
     */
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): Instant? {
        // Checked first because asLong throws on JsonNull.
        if (jsonElement.isJsonNull) {
            return null
        }

        // For example, 1500 becomes 1.5 seconds after the epoch. asLong also accepts numeric
        // strings such as "1500"; an ISO-8601 time, as the backend sends it to the SDK on the
        // same endpoints (v1/auth/{phoneNumber}/otps), is read as that instant.
        val text = jsonElement.asString
        if (text.any { it == 'T' }) return Instant.ofEpochMilli(java.time.Instant.parse(text).toEpochMilli())
        return Instant.ofEpochMilli(jsonElement.asLong)
    }

    /**
     * Converts an [Instant] into a JSON timestamp
     *
     * Writes the Instant as a long (epoch millis) in JSON. If the Instant is null, null is serialized instead
     */
    override fun serialize(
        src: Instant?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        if (src == null) {
            // Serializing null through the context produces JsonNull.
            context.serialize(null)
        } else {
            context.serialize(src.toEpochMilli())
        }
}
