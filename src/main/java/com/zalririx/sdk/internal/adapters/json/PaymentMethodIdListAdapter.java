/*
 * Reads and writes a list of PaymentMethodId as a JSON array. Each element is handed to the
 * context, so whatever the context uses for a single PaymentMethodId does the conversion. Null
 * input gives an empty list or an empty array instead of null.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PaymentMethodIdListAdapter implements JsonDeserializer<List<PaymentMethodId>>, JsonSerializer<List<PaymentMethodId>> {

    @Override
    public List<PaymentMethodId> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        final List<PaymentMethodId> list = new ArrayList<>();
        // A null element gives an empty, modifiable list rather than null.
        if (json == null || json.getAsJsonArray() == null)
            return list;

        for (JsonElement jsonSubElement : json.getAsJsonArray()) {
            // Elements are added in array order, and one that the context reads as null stays in
            // the list as a null entry.
            PaymentMethodId t = context.deserialize(jsonSubElement, PaymentMethodId.class);

            list.add(t);
        }

        return list;
    }

    @Override
    public JsonElement serialize(List<PaymentMethodId> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray jsonArray = new JsonArray();
        // A null list is written as [] rather than as JSON null.
        if (src == null)
            return jsonArray;

        for (PaymentMethodId pmi : src) {
            // Passing PaymentMethodId.class fixes the element type, because the list's generic
            // type is not visible at runtime.
            JsonElement jsonElement = context.serialize(pmi, PaymentMethodId.class);
            jsonArray.add(jsonElement);
        }

        return jsonArray;
    }
}
