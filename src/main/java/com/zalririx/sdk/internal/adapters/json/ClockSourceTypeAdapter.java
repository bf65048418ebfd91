package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.internal.domains.ClockSource;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ClockSourceTypeAdapter implements JsonDeserializer<ClockSource> {
    @Override
    public ClockSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return null;

        // A fresh Gson without the registered adapters parses the value, so this adapter is not
        // re-entered. A null result becomes UNKNOWN.
        ClockSource clientOptions = new Gson().fromJson(json, ClockSource.class);
        return clientOptions == null ? ClockSource.UNKNOWN : clientOptions;
    }
}
