/*
 * Deserializes a Transaction into InvoiceTransaction or CreditBillTransaction according to its
 * "type" field, and uses UnimplementedTransaction for anything else. Only reading is customised
 * here; no serializer is provided.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.invoice.CreditBillTransaction;
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import com.zalririx.sdk.api.domains.invoice.UnimplementedTransaction;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct {@link Transaction} instance based on the discriminant
 * elements.
 */
public class TransactionTypeAdapter implements JsonDeserializer<Transaction> {

    @Override
    public Transaction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        final JsonElement type =
                json.getAsJsonObject().get("type");
        // Without a "type" key the payload is rejected outright rather than mapped to UNKNOWN.
        if (type == null) {
            throw new JsonParseException("'type' not found in Transaction JSON");
        }
        final Transaction.Type actualType =
                context.deserialize(type, Transaction.Type.class);
        // An unrecognised value such as "type":"REFUND" decodes to null and is turned into
        // UNKNOWN, so new transaction kinds still load as UnimplementedTransaction.
        final Transaction.Type transactionType =
                actualType == null ? Transaction.Type.UNKNOWN : actualType;
        switch (transactionType) {
            case INVOICE:
                // The whole object, discriminator included, is reread as the chosen class.
                return context.deserialize(json, InvoiceTransaction.class);
            case CREDIT_BILL:
                return context.deserialize(json, CreditBillTransaction.class);
            case UNKNOWN:
            default:
                return context.deserialize(json, UnimplementedTransaction.class); // generate an unimplemented transaction
        }
    }

}
