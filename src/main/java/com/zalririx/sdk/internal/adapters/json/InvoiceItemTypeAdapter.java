/*
 * Picks the concrete InvoiceItem class from the object's "type" member, then has the context
 * deserialize the whole object as that class. A type value that cannot be mapped falls through to
 * UnimplementedInvoiceItem, so it still parses.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.invoice.InvoiceItem;
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.UnimplementedInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class InvoiceItemTypeAdapter implements JsonDeserializer<InvoiceItem> {

    @Override
    public InvoiceItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object. A missing "type" stops parsing with
        // JsonParseException instead of falling back.
        final JsonElement typeJsonObject = json.getAsJsonObject().get("type");
        if (typeJsonObject == null)
            throw new JsonParseException("'type' not found in InvoiceItem JSON");

        // The type is read through the context, so any adapter registered for InvoiceItem.Type
        // applies. A null result becomes UNKNOWN, which also keeps the switch from throwing on
        // null.
        InvoiceItem.Type type = context.deserialize(typeJsonObject, InvoiceItem.Type.class);
        if (type == null)
            type = InvoiceItem.Type.UNKNOWN;

        switch (type) {
            case JOURNEY:
                return context.deserialize(json, JourneyInvoiceItem.class);
            case JOURNEY_BATCH:
                return context.deserialize(json, JourneyBatchInvoiceItem.class);
            case JOURNEY_CORRECTION:
                return context.deserialize(json, JourneyCorrectionInvoiceItem.class);
            case VOUCHER:
                return context.deserialize(json, VoucherInvoiceItem.class);
            // UNKNOWN and every other Type constant without a case above end up here.
            default:
                return context.deserialize(json, UnimplementedInvoiceItem.class);
        }
    }
}
