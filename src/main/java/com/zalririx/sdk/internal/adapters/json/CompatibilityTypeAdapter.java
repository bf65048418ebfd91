package com.zalririx.sdk.internal.adapters.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CompatibilityTypeAdapter implements JsonDeserializer<CompatibilityRest> {
    @Override
    public CompatibilityRest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonNull())
            return null;

        // A fresh Gson without the registered adapters parses the object, which avoids re-entering
        // this adapter. A null result is matched against the level names ignoring case, else becomes UNKNOWN.
        CompatibilityRest compatibility = new Gson().fromJson(json, CompatibilityRest.class);
        if (compatibility == null && json.isJsonPrimitive()) {
            for (CompatibilityRest value : CompatibilityRest.values()) {
                if (value.name().equalsIgnoreCase(json.getAsString()))
                    return value;
            }
        }
        return compatibility == null ? CompatibilityRest.UNKNOWN : compatibility;
    }
}
