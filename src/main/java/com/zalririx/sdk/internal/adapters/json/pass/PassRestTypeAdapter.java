/*
 * Mirrors PassInfoTypeAdapter for the PassRest classes, dispatching on PassTypeRest instead of
 * PassType. Reading chooses the concrete PassRest subclass from 'type'. Writing serializes by
 * runtime class and adds zoneIds again for zone passes.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PassRestTypeAdapter implements JsonDeserializer<PassRest>, JsonSerializer<PassRest> {
    @Override
    public PassRest deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonElement jsonType = json.getAsJsonObject().get("type");
        if (jsonType == null) {
            throw new JsonParseException("'type' not found in PassRest JSON");
        }
        // The accepted names come from PassTypeRest's SerializedName values. For example,
        // "calsaRa" decodes to SWISS_PASS and so to CalsaRaRest, and "zvvNightSupplement" leads to
        // ZvvNightSupplementPassRest.
        final PassTypeRest type = context.<PassTypeRest>deserialize(
                jsonType,
                PassTypeRest.class);
        // A type with no mapping, or an explicit null type, gives null here. It is treated as
        // UNKNOWN and produces UnknownPassRest rather than an error.
        switch (type == null ? PassTypeRest.UNKNOWN : type) {
            case GENERIC:
                return context.deserialize(json, GenericPassRest.class);
            case HALF_FARE:
                return context.deserialize(json, HalfFarePassRest.class);
            case SWISS_PASS:
                return context.deserialize(json, CalsaRaRest.class);
            case VVV_CARD:
                return context.deserialize(json, VvvCardPassRest.class);
            case ZONES:
                return context.deserialize(json, ZonePassRest.class);
            case ZVV_NIGHT_SUPPLEMENT:
                return context.deserialize(json, ZvvNightSupplementPassRest.class);
            case TARIFF:
                return context.deserialize(json, TariffPassRest.class);
            case UNKNOWN:
            default:
                return context.deserialize(json, UnknownPassRest.class);
        }
    }

    @Override
    public JsonElement serialize(final PassRest src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Serializing src through the context picks the adapter by the runtime class of src, not
        // by PassRest.
        final JsonElement json = context.serialize(src);

        // Output that is not an object, such as JsonNull, is returned without change.
        if (json instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) json;

            if (src instanceof ZonePassRest) {
                ZonePassRest zonePassRest = (ZonePassRest) src;
                jsonObject.add("zoneIds", context.serialize(zonePassRest.zoneIds()));
            }
        }

        return json;
    }
}
