/*
 * Reads and writes a TrackerClientOption as a plain JSON string, converting through
 * TrackerClientOptionFactory on input and toString on output.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption;
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TrackerClientOptionTypeAdapter implements JsonSerializer<TrackerClientOption>, JsonDeserializer<TrackerClientOption> {

    @Override
    public TrackerClientOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) return null;
        // A fresh default Gson is used, so adapters registered on the calling Gson instance do not
        // apply to this string read; a JSON null has already short-circuited to null above.
        final String optionStr = new Gson().fromJson(json, String.class);
        return TrackerClientOptionFactory.INSTANCE.fromString(optionStr);
    }

    @Override
    public JsonElement serialize(TrackerClientOption src, Type typeOfSrc, JsonSerializationContext context) {
        // toString must produce the same text that fromString accepts, or a written option will
        // not read back.
        return context.serialize(src.toString());
    }
}
