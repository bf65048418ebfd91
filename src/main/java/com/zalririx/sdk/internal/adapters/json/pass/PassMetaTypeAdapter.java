/*
 * Deserialize-only counterpart for PassMeta. It reads the 'type' member, decodes it as PassType,
 * and hands the whole object back to Gson as the matching concrete meta class. There is no
 * serializer here, so this class affects reading only.
 */
package com.zalririx.sdk.internal.adapters.json.pass;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.UnimplementedPassMeta;
import com.zalririx.sdk.api.domains.pass.GenericPassMeta;
import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta;
import com.zalririx.sdk.api.domains.pass.CalsaRaMeta;
import com.zalririx.sdk.api.domains.pass.TariffPassMeta;
import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta;
import com.zalririx.sdk.api.domains.pass.ZonesPassMeta;
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPassMeta;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PassMetaTypeAdapter implements JsonDeserializer<PassMeta> {
    @Override
    public PassMeta deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, so arrays and primitives
        // fail before the type check.
        final JsonElement jsonType = json.getAsJsonObject().get("type");
        if (jsonType == null) {
            throw new JsonParseException("'type' not found in Tariff JSON");
        }
        final PassType type = context.<PassType>deserialize(
                jsonType,
                PassType.class);
        // Unmapped or null type values fall to UNKNOWN. For example, a type string Gson has no
        // constant for becomes null and yields UnimplementedPassMeta.
        switch (type == null ? PassType.UNKNOWN : type) {
            case GENERIC:
                return context.deserialize(json, GenericPassMeta.class);
            case HALF_FARE:
                return context.deserialize(json, HalfFarePassMeta.class);
            case SWISS_PASS:
                // SWISS_PASS maps to the CalsaRa meta class, the same pairing PassInfoTypeAdapter
                // uses.
                return context.deserialize(json, CalsaRaMeta.class);
            case VVV_CARD:
                return context.deserialize(json, VvvCardPassMeta.class);
            case ZONES:
                return context.deserialize(json, ZonesPassMeta.class);
            case ZVV_NIGHT_SUPPLEMENT:
                return context.deserialize(json, ZvvNightSupplementPassMeta.class);
            case TARIFF:
                return context.deserialize(json, TariffPassMeta.class);
            case UNKNOWN:
            default:
                return context.deserialize(json, UnimplementedPassMeta.class);
        }
    }
}
