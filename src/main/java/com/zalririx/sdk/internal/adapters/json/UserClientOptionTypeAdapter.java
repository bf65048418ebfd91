/*
 * Converts a UserClientOption to and from a single JSON string using UserClientOption.of and
 * value().
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.UserClientOption;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Basic Json adapters which allow Gson to use the correct {@link UserClientOption} instances.
 */
public class UserClientOptionTypeAdapter implements JsonDeserializer<UserClientOption>, JsonSerializer<UserClientOption> {

    @Override
    public UserClientOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws on a JSON object; a numeric value is accepted and passed to of as its
        // text, so 3 becomes "3".
        return UserClientOption.of(json.getAsString());
    }

    @Override
    public JsonElement serialize(UserClientOption src, Type typeOfSrc, JsonSerializationContext context) {
        // Writing value() keeps the output in the same string form that of reads back.
        return context.serialize(src.value());
    }
}
