/*
 * Maps a PaymentProfileId to and from a bare JSON string: reading uses PaymentProfileId.create,
 * and writing emits value().
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentProfileIdAdapter implements JsonDeserializer<PaymentProfileId>, JsonSerializer<PaymentProfileId> {

    @Override
    public PaymentProfileId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Has no JSON null branch, so the element must hold a value that getAsString can read.
        return PaymentProfileId.create(json.getAsString());
    }

    @Override
    public JsonElement serialize(PaymentProfileId src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be non-null, since value() is called on it directly.
        return context.serialize(src.value());
    }
}
