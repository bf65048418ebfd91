/*
 * Gson serializer and deserializer for CalsaRaToken, joined in one adapter so that reading and
 * writing use the same bare-string form.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.services.authentication.CalsaRaToken;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a CalsaRaToken as a plain JSON string holding its value.
 */
public class CalsaRaTokenAdapter implements JsonDeserializer<CalsaRaToken>, JsonSerializer<CalsaRaToken> {
    @Override
    public CalsaRaToken deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // A JSON number is also accepted and read as its text. The factory receives the string
        // unchanged.
        return CalsaRaToken.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(final CalsaRaToken src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Handing the String to the context gives a JSON string primitive, which is the form
        // deserialize reads back.
        return context.serialize(src.value());
    }
}
