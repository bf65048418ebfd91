/*
 * Converts TariffId to and from a bare JSON string holding its value.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.domains.pass.tariff.TariffId;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TariffIdAdapter implements JsonDeserializer<TariffId>, JsonSerializer<TariffId> {
    @Override
    public TariffId deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // If the JSON holds an object here, getAsString throws, so a TariffId must always be
        // written as a primitive.
        return TariffId.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(final TariffId src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Writes value() alone, which matches what deserialize reads.
        return context.serialize(src.value());
    }
}
