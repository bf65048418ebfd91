/*
 * Converts ClassLevel to and from its JSON string form with ClassLevel.of and getStringValue, and
 * maps JSON null and Java null to each other.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.ClassLevel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ClassLevelTypeAdapter implements JsonDeserializer<ClassLevel>, JsonSerializer<ClassLevel> {

    @Override
    public ClassLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null is handled first because getAsString cannot read a null element.
        if (json.isJsonNull())
            return null;

        return ClassLevel.of(json.getAsString());
    }

    @Override
    public JsonElement serialize(ClassLevel src, Type typeOfSrc, JsonSerializationContext context) {
        // A null value is written as JSON null through the context.
        if (src == null)
            return context.serialize(null);

        return context.serialize(src.getStringValue());
    }
}
