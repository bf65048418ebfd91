/*
 * Chooses the PaymentProvider class from the object's "type" member: DATATRANS gives
 * DatatransPaymentProvider, and any other or unmapped value gives UnimplementedPaymentProvider.
 * The full object is then deserialized through the context as that class, and serialization passes
 * the value back to the context.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.DatatransPaymentProvider;
import com.zalririx.sdk.api.domains.PaymentProvider;
import com.zalririx.sdk.api.domains.PaymentProviderType;
import com.zalririx.sdk.api.domains.pass.UnimplementedPaymentProvider;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentProviderTypeAdapter implements JsonDeserializer<PaymentProvider>, JsonSerializer<PaymentProvider> {

    @Override
    public PaymentProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object. A missing "type" stops parsing with
        // JsonParseException.
        final JsonElement typeJsonObject = json.getAsJsonObject().get("type");
        if (typeJsonObject == null)
            throw new JsonParseException("'type' not found in Pass JSON");

        // A null from the enum read becomes UNKNOWN, so the switch never gets null and takes the
        // default branch.
        PaymentProviderType type = context.deserialize(typeJsonObject, PaymentProviderType.class);
        if (type == null)
            type = PaymentProviderType.UNKNOWN;

        switch (type) {
            case DATATRANS:
                return context.deserialize(json, DatatransPaymentProvider.class);
            // A new PaymentProviderType constant needs its own case above to get a dedicated
            // class.
            default:
                return context.deserialize(json, UnimplementedPaymentProvider.class);
        }
    }

    @Override
    public JsonElement serialize(PaymentProvider src, Type typeOfSrc, JsonSerializationContext context) {
        // Without an explicit type, the context uses the runtime class of src to build the written
        // form.
        return context.serialize(src);
    }
}
