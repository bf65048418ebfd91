/*
 * Converts an InvoiceTransaction to and from a flat JSON object of twelve members, including an
 * "items" array read through Gson's adapter for List<InvoiceItem>. read starts each property at
 * null, fills properties by exact key match, skips unknown keys and null members, and passes the
 * values to the AutoValue_InvoiceTransaction constructor. write emits the twelve members in a
 * fixed order. The date property uses the JSON key "transactionDate" both ways.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.ISO8601Date;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_InvoiceTransaction extends $AutoValue_InvoiceTransaction {
    /**
     * read passes its values in this parameter order; the two must change together.
     */
    AutoValue_InvoiceTransaction(String id, String externalId, String userId, String currency, Money amount, String community, Instant createdAt, Instant openedAt, Instant settledAt, ISO8601Date date, Transaction.Status status, List<InvoiceItem> items) {
        super(id, externalId, userId, currency, amount, community, createdAt, openedAt, settledAt, date, status, items);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<InvoiceTransaction> {
        private final TypeAdapter<Money> amountAdapter;
        private final TypeAdapter<String> communityAdapter;
        private final TypeAdapter<Instant> createdAtAdapter;
        private final TypeAdapter<String> currencyAdapter;
        private final TypeAdapter<String> externalIdAdapter;
        private final TypeAdapter<String> idAdapter;
        /**
         * Parses the whole "items" array; the shape of each element is left to whatever adapter
         * Gson resolves for InvoiceItem.
         */
        private final TypeAdapter<List<InvoiceItem>> itemsAdapter;
        private final TypeAdapter<Instant> openedAtAdapter;
        private final TypeAdapter<Instant> settledAtAdapter;
        private final TypeAdapter<ISO8601Date> transactionDateAdapter;
        private final TypeAdapter<Transaction.Status> statusAdapter;
        private final TypeAdapter<String> userIdAdapter;

        /**
         * The only unchecked operation here is the cast of the list adapter for items.
         */
        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.externalIdAdapter = gson.getAdapter(String.class);
            this.userIdAdapter = gson.getAdapter(String.class);
            this.currencyAdapter = gson.getAdapter(String.class);
            this.amountAdapter = gson.getAdapter(Money.class);
            this.communityAdapter = gson.getAdapter(String.class);
            this.createdAtAdapter = gson.getAdapter(Instant.class);
            this.openedAtAdapter = gson.getAdapter(Instant.class);
            this.settledAtAdapter = gson.getAdapter(Instant.class);
            this.transactionDateAdapter = gson.getAdapter(ISO8601Date.class);
            this.statusAdapter = gson.getAdapter(Transaction.Status.class);
            // getParameterized supplies the runtime type List<InvoiceItem>; without it Gson would
            // not know the element type of the list.
            this.itemsAdapter = (TypeAdapter<List<InvoiceItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, InvoiceItem.class));
        }

        @Override
        public InvoiceTransaction read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields null, not an empty transaction.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each property stays null unless its key appears with a non-null value.
            String id = null;
            String externalId = null;
            String userId = null;
            String currency = null;
            Money amount = null;
            String community = null;
            Instant createdAt = null;
            Instant openedAt = null;
            Instant settledAt = null;
            ISO8601Date date = null;
            Transaction.Status status = null;
            // Left null when "items" is absent or null, so callers of items() get null rather than
            // an empty list in that case.
            List<InvoiceItem> items = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A null member is consumed here before the switch, so no delegate adapter is ever
                // asked to read a JSON null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Keys are matched exactly and case-sensitively; when a key repeats, the later
                    // value overwrites the earlier one.
                    switch (nextName) {
                        case "id":
                            id = this.idAdapter.read(jsonReader);
                            break;
                        case "externalId":
                            externalId = this.externalIdAdapter.read(jsonReader);
                            break;
                        case "userId":
                            userId = this.userIdAdapter.read(jsonReader);
                            break;
                        case "currency":
                            currency = this.currencyAdapter.read(jsonReader);
                            break;
                        case "amount":
                            amount = this.amountAdapter.read(jsonReader);
                            break;
                        case "community":
                            community = this.communityAdapter.read(jsonReader);
                            break;
                        case "createdAt":
                            createdAt = this.createdAtAdapter.read(jsonReader);
                            break;
                        case "openedAt":
                            openedAt = this.openedAtAdapter.read(jsonReader);
                            break;
                        case "settledAt":
                            settledAt = this.settledAtAdapter.read(jsonReader);
                            break;
                        // The JSON key "transactionDate" fills date, the property name the
                        // constructor and write use.
                        case "transactionDate":
                            date = this.transactionDateAdapter.read(jsonReader);
                            break;
                        case "status":
                            status = this.statusAdapter.read(jsonReader);
                            break;
                        case "items":
                            items = this.itemsAdapter.read(jsonReader);
                            break;
                        // Unknown members, including nested objects or arrays, are skipped whole
                        // so parsing can go on with the next key.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            // Arguments are in constructor order; several are Strings, so a wrong order would
            // compile but would mix up the fields.
            return new AutoValue_InvoiceTransaction(id, externalId, userId, currency, amount, community, createdAt, openedAt, settledAt, date, status, items);
        }

        @Override
        public void write(JsonWriter jsonWriter, InvoiceTransaction object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The output always has the same member order, independent of the order in which the
            // input was read.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("externalId");
            this.externalIdAdapter.write(jsonWriter, object.externalId());
            jsonWriter.name("userId");
            this.userIdAdapter.write(jsonWriter, object.userId());
            jsonWriter.name("currency");
            this.currencyAdapter.write(jsonWriter, object.currency());
            jsonWriter.name("amount");
            this.amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.name("community");
            this.communityAdapter.write(jsonWriter, object.community());
            jsonWriter.name("createdAt");
            this.createdAtAdapter.write(jsonWriter, object.createdAt());
            jsonWriter.name("openedAt");
            this.openedAtAdapter.write(jsonWriter, object.openedAt());
            jsonWriter.name("settledAt");
            this.settledAtAdapter.write(jsonWriter, object.settledAt());
            jsonWriter.name("transactionDate");
            this.transactionDateAdapter.write(jsonWriter, object.date());
            jsonWriter.name("status");
            this.statusAdapter.write(jsonWriter, object.status());
            // Each list element is written by the InvoiceItem adapter that Gson resolved in the
            // constructor.
            jsonWriter.name("items");
            this.itemsAdapter.write(jsonWriter, object.items());
            jsonWriter.endObject();
        }
    }
}
