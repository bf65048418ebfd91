/*
 * Maps a CommunityId to and from a bare JSON string: reading builds it with
 * CommunityIdFactory.create, and writing emits its value().
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdFactory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CommunityIdAdapter implements JsonDeserializer<CommunityId>, JsonSerializer<CommunityId> {
    @Override
    public CommunityId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Has no JSON null branch, so the element must hold a value that getAsString can read.
        return CommunityIdFactory.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(CommunityId src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be non-null, since value() is called on it directly.
        return context.serialize(src.value());
    }
}
