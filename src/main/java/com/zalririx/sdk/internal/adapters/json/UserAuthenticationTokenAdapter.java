/*
 * Represents a UserAuthorizationToken in JSON as its bare string, building it with
 * UserAuthorizationToken.create on read and emitting value() on write.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct {@link UserAuthorizationToken} instance.
 */
public class UserAuthenticationTokenAdapter implements JsonDeserializer<UserAuthorizationToken>, JsonSerializer<UserAuthorizationToken> {

    @Override
    public UserAuthorizationToken deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON primitive; an object or JSON null makes getAsString throw,
        // and an empty string is passed on to create unchanged.
        return UserAuthorizationToken.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(UserAuthorizationToken src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.value());
    }
}
