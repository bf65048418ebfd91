/*
 * Picks the concrete PassInfo class from the JSON 'type' member and lets Gson decode the object as
 * that class. On output it serializes by runtime class and then writes zoneIds explicitly for zone
 * passes. The switch on PassType is where each type value is tied to its class, so a new pass type
 * needs a case here.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.UnimplementedPassInfo;
import com.zalririx.sdk.api.domains.pass.GenericPassInfo;
import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo;
import com.zalririx.sdk.api.domains.pass.CalsaRaInfo;
import com.zalririx.sdk.api.domains.pass.TariffPassInfo;
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo;
import com.zalririx.sdk.api.domains.pass.ZonePassInfo;
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPassInfo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PassInfoTypeAdapter implements JsonDeserializer<PassInfo>, JsonSerializer<PassInfo> {
    @Override
    public PassInfo deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonElement jsonType = json.getAsJsonObject().get("type");
        // Only an absent key throws. An explicit "type": null decodes to null and lands in the
        // UNKNOWN branch.
        if (jsonType == null) {
            throw new JsonParseException("'type' not found in PassInfo JSON");
        }
        final PassType type = context.<PassType>deserialize(
                jsonType,
                PassType.class);
        // Gson yields null for a type string it has no constant for, so an unfamiliar value still
        // parses, as UnimplementedPassInfo.
        switch (type == null ? PassType.UNKNOWN : type) {
            case GENERIC:
                // Each branch decodes the whole object again, type included, as a concrete class.
                // This relies on those classes being handled by their own adapters rather than by
                // this one.
                return context.deserialize(json, GenericPassInfo.class);
            case HALF_FARE:
                return context.deserialize(json, HalfFarePassInfo.class);
            case SWISS_PASS:
                return context.deserialize(json, CalsaRaInfo.class);
            case VVV_CARD:
                return context.deserialize(json, VvvCardPassInfo.class);
            case ZONES:
                return context.deserialize(json, ZonePassInfo.class);
            case ZVV_NIGHT_SUPPLEMENT:
                return context.deserialize(json, ZvvNightSupplementPassInfo.class);
            case TARIFF:
                return context.deserialize(json, TariffPassInfo.class);
            case UNKNOWN:
            default:
                return context.deserialize(json, UnimplementedPassInfo.class);
        }
    }

    @Override
    public JsonElement serialize(final PassInfo src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonElement json = context.serialize(src);

        if (json instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) json;

            if (src instanceof ZonePassInfo) {
                ZonePassInfo zonePassInfo = (ZonePassInfo) src;
                // JsonObject.add replaces any zoneIds member that the runtime-class serialization
                // already wrote.
                jsonObject.add("zoneIds", context.serialize(zonePassInfo.zoneIds()));
            }
        }

        return json;
    }
}
