/*
 * Sends both directions for a declared type T to a fixed target Type given at construction, so
 * Gson can read and write an interface-typed value as that type.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
    /**
     * The target type, used in place of the typeOfT or typeOfSrc that Gson passes in.
     */
    private final Type type;

    public InterfaceAdapter(Type type) {
        this.type = type;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, type);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, type);
    }
}
