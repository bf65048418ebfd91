/*
 * Stores Coordinates as a two-number JSON array with longitude first and latitude second, and
 * reads such an array back into Coordinates.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.Coordinates;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CoordinatesTypeAdapter implements JsonDeserializer<Coordinates>, JsonSerializer<Coordinates> {

    @Override
    public Coordinates deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull())
            return null;

        // A plain Gson parses the array into doubles; the anonymous TypeToken subclass keeps the
        // List<Double> element type available at runtime.
        List<Double> coords = new Gson().fromJson(json, new TypeToken<List<Double>>() {
        }.getType());
        // Arrays with fewer than two numbers give null, and elements after the second are ignored.
        // Example: [8.54, 47.37] calls Coordinates.of(47.37, 8.54), which swaps the order back.
        if (coords.toArray().length >= 2)
            return Coordinates.of(coords.get(1), coords.get(0));
        else
            return null;
    }

    @Override
    public JsonElement serialize(final Coordinates src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Longitude goes first, matching the index order that deserialize reads.
        List<Double> coords = new ArrayList<>();
        coords.add(src.longitude());
        coords.add(src.latitude());
        return context.serialize(coords);
    }
}
