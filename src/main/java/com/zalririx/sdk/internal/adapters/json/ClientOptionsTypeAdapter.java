/*
 * Reads ClientOptions with a plain Gson that has none of the registered adapters, so this
 * deserializer is not entered again for the same value.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.internal.domains.ClientOptions;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ClientOptionsTypeAdapter implements JsonDeserializer<ClientOptions> {
    @Override
    public ClientOptions deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return null;

        ClientOptions clientOptions = new Gson().fromJson(json, ClientOptions.class);
        // A null parse result becomes ClientOptions.UNKNOWN, so only a JSON null input makes this
        // method return null.
        return clientOptions == null ? ClientOptions.UNKNOWN : clientOptions;
    }
}
