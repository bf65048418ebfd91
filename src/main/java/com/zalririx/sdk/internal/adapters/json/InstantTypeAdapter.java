/*
 * Writes an Instant as a JSON number of epoch milliseconds and reads it back with
 * Instant.ofEpochMilli. JSON null and Java null map to each other.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.Instant;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class InstantTypeAdapter implements JsonDeserializer<Instant>, JsonSerializer<Instant> {

    @Override
    public Instant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null returns early because getAsLong cannot read a null element.
        if (json.isJsonNull())
            return null;

        // A JSON 0 becomes Instant.ofEpochMilli(0), and toEpochMilli() is what serialize writes
        // back.
        return Instant.ofEpochMilli(json.getAsLong());
    }

    @Override
    public JsonElement serialize(final Instant src, final Type typeOfSrc, final JsonSerializationContext context) {
        if (src == null)
            return context.serialize(null);

        return context.serialize(src.toEpochMilli());
    }
}
