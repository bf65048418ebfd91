/*
 * Maps TicketData JSON to one of five concrete ticket classes chosen by the "type" field, and
 * writes each ticket back using its concrete class. A missing "type" key is an error. A type value
 * that names no known constant falls through to UnimplementedTicketData, so ticket kinds unknown
 * to this code still load. Serialization switches on src.type() rather than inspecting the runtime
 * class.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData;
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData;
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData;
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData;
import com.zalririx.sdk.api.services.tracking.domain.TicketData;
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData;
import com.zalririx.sdk.api.services.tracking.domain.UnimplementedTicketData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct {@link TicketData} instance based on the discriminant
 * elements.
 */
public class TicketDataTypeAdapter implements JsonDeserializer<TicketData>, JsonSerializer<TicketData> {

    @Override
    public TicketData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        final JsonElement type = json.getAsJsonObject().get("type");
        if (type == null) {
            throw new JsonParseException("'type' not found in TicketData JSON");
        }
        final TicketData.Type actualType = context.deserialize(type, TicketData.Type.class);
        // Gson's enum decoding yields null for an unrecognised name, so "type":"QR" gives null
        // here, becomes UNKNOWN, and selects UnimplementedTicketData below.
        final TicketData.Type ticketType = actualType == null ? TicketData.Type.UNKNOWN : actualType;
        switch (ticketType) {
            case NOVA:
                return context.deserialize(json, NovaTicketData.class);
            case NOVA_DV:
                return context.deserialize(json, NovaDVTicketData.class);
            case UIC918_3:
                return context.deserialize(json, Uic918_3TicketData.class);
            case IMAGE:
                return context.deserialize(json, ImageTicketData.class);
            case STRING_CODE:
                return context.deserialize(json, StringCodeTicketData.class);
            case UNKNOWN:
            default:
                return context.deserialize(json, UnimplementedTicketData.class); // generate an unimplemented ticket data
        }
    }

    @Override
    public JsonElement serialize(TicketData src, Type type, JsonSerializationContext context) {
        // Passing the concrete class lets Gson write that class's fields rather than only those of
        // TicketData; src.type() must be non-null or this switch throws NullPointerException.
        switch (src.type()) {
            case NOVA:
                return context.serialize(src, NovaTicketData.class);
            case NOVA_DV:
                return context.serialize(src, NovaDVTicketData.class);
            case UIC918_3:
                return context.serialize(src, Uic918_3TicketData.class);
            case IMAGE:
                return context.serialize(src, ImageTicketData.class);
            case STRING_CODE:
                return context.serialize(src, StringCodeTicketData.class);
            case UNKNOWN:
            default:
                // For UNKNOWN, serialization falls back to the runtime class of src.
                return context.serialize(src);
        }
    }
}
