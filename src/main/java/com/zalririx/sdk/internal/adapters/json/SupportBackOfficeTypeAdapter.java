/*
 * Picks the concrete SupportBackOffice subclass from the JSON "type" field when reading, and adds
 * a dispatchKey property when writing a Zendesk instance. Reading decodes the discriminator
 * through the context as SupportBackOffice.Type, then rereads the whole object as the chosen
 * class. Writing serializes by runtime type and then patches the resulting tree.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.lab.SupportBackOffice;
import com.zalririx.sdk.api.domains.lab.ZendeskSupportBackOffice;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct SupportBackOffice instance based on the discriminant elements.
 */
public class SupportBackOfficeTypeAdapter implements JsonDeserializer<SupportBackOffice>, JsonSerializer<SupportBackOffice>  {

    @Override
    public SupportBackOffice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not an object, so arrays or primitives never
        // reach the discriminator check.
        final JsonElement type = json.getAsJsonObject().get("type");
        if (type == null) {
            throw new JsonParseException("'type' not found in SupportBackOffice JSON");
        }
        final SupportBackOffice.Type actualType = context.deserialize(type, SupportBackOffice.Type.class);
        // Null here means the type string matched no enum constant; unlike the sibling adapters
        // there is no fallback class, so the caller receives null.
        if (actualType == null) {
            return null;
        }
        switch (actualType) {
            case ZENDESK:
                return context.deserialize(json, ZendeskSupportBackOffice.class);
            default:
                return null;
        }
    }

    @Override
    public JsonElement serialize(SupportBackOffice src, Type type, JsonSerializationContext context) {
        final JsonElement el = context.serialize(src);
        if (el instanceof JsonObject) {
            final JsonObject obj = (JsonObject) el;
            if (src instanceof ZendeskSupportBackOffice) {
                obj.add("dispatchKey", context.serialize(((ZendeskSupportBackOffice) src).dispatchKey()));
            }
        }
        return el;
    }
}
