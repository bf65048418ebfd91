/*
 * Reads and writes a Boolean flag where JSON null and Java null both stand for the fallback value
 * true. Because of that, read never returns null and write never emits JSON null.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShowClassLevelAdapter extends TypeAdapter<Boolean> {
    // Value used when the JSON holds no value, so that such JSON still parses
    public static final boolean fallbackShowClassLevelForOldClients = true;

    @Override
    public Boolean read(JsonReader in) throws IOException {
        // The null token has to be consumed with nextNull before returning, or the reader would
        // stay positioned on it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return fallbackShowClassLevelForOldClients;
        } else {
            // Any token other than null or a boolean makes nextBoolean throw.
            return in.nextBoolean();
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // A null value is written as true rather than JSON null, matching what read returns for
        // null.
        if (value == null) {
            out.value(fallbackShowClassLevelForOldClients);
        } else {
            out.value(value);
        }
    }
}
