package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.internal.domains.ClockSource;
import com.zalririx.sdk.internal.utils.ClockSourceSerializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlinx.serialization.json.Json;

public class ClockSourceTypeAdapter implements JsonDeserializer<ClockSource> {
    @Override
    public ClockSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return null;

        // A fresh Gson without the registered adapters parses the value, so this adapter is not
        // re-entered. A null result is read by its serial name, else becomes UNKNOWN.
        ClockSource clientOptions = new Gson().fromJson(json, ClockSource.class);
        if (clientOptions == null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isString())
            return Json.Default.decodeFromString(ClockSourceSerializer.INSTANCE, json.toString());
        return clientOptions == null ? ClockSource.UNKNOWN : clientOptions;
    }
}
