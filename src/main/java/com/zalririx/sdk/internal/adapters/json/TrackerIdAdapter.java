/*
 * Stores a TrackerId as its bare string value rather than as an object, reading with
 * TrackerId.create and writing value().
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct {@link TrackerId} instance.
 */
public class TrackerIdAdapter implements JsonDeserializer<TrackerId>, JsonSerializer<TrackerId> {

    @Override
    public TrackerId deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for a JSON object or JSON null, so the id must be a primitive; a
        // number is read as its text.
        return TrackerId.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(final TrackerId src, final Type typeOfSrc, final JsonSerializationContext context) {
        return context.serialize(src.value());
    }
}
