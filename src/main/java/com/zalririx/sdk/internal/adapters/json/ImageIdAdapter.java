/*
 * Maps an ImageId to and from a bare JSON string: reading uses ImageId.create, and writing emits
 * value().
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.ImageId;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ImageIdAdapter implements JsonDeserializer<ImageId>, JsonSerializer<ImageId> {

    @Override
    public ImageId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Has no JSON null branch, so the element must hold a value that getAsString can read.
        return ImageId.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(ImageId src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be non-null, since value() is called on it directly.
        return context.serialize(src.value());
    }
}
