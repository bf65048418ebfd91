/*
 * Encodes FareType as a JSON boolean, where true means HALF and false means FULL. JSON null and
 * Java null map to each other.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.FareType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FareTypeAdapter implements JsonDeserializer<FareType>, JsonSerializer<FareType> {
    @Override
    public FareType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonNull())
            return null;

        // Every false value gives FULL. getAsBoolean also reads a string, so "true" in any letter
        // case gives HALF and any other string gives FULL.
        if (json.getAsBoolean())
            return FareType.HALF;
        else
            return FareType.FULL;
    }

    @Override
    public JsonElement serialize(FareType src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null)
            return context.serialize(null);

        // Any non-null FareType other than HALF is written as false, so it reads back as FULL.
        return context.serialize(src == FareType.HALF);
    }
}
