/*
 * Writes a Duration as a JSON number of milliseconds and reads it back with Duration.ofMillis.
 * JSON null and Java null map to each other.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.Duration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DurationTypeAdapter implements JsonDeserializer<Duration>, JsonSerializer<Duration> {

    @Override
    public Duration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null returns early because getAsLong cannot read a null element.
        if (json.isJsonNull())
            return null;

        // A JSON 1500 becomes Duration.ofMillis(1500).
        return Duration.ofMillis(json.getAsLong());
    }

    @Override
    public JsonElement serialize(final Duration src, final Type typeOfSrc, final JsonSerializationContext context) {
        if (src == null)
            return context.serialize(null);

        // Writes toMillis() as a plain number, the same unit deserialize expects.
        return context.serialize(src.toMillis());
    }


}
