/*
 * Maps CkmNumber to a bare JSON string and back, so the number shows up in JSON as its text rather
 * than as an object.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CkmNumberAdapter implements JsonDeserializer<CkmNumber>, JsonSerializer<CkmNumber> {
    @Override
    public CkmNumber deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // The string goes to CkmNumber.create as read, with no trimming or checks here.
        return CkmNumber.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(final CkmNumber src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Only value() is written, so the wrapper leaves no trace in the JSON.
        return context.serialize(src.value());
    }
}
