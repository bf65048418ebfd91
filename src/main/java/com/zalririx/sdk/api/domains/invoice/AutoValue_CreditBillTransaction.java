/*
 * Converts a CreditBillTransaction to and from a flat JSON object of fourteen members, each
 * handled by a per-property delegate adapter that the constructor obtains from Gson. read starts
 * every property at null, dispatches each key through a switch, skips unknown keys and null
 * members, and passes the collected values to the AutoValue_CreditBillTransaction constructor.
 * write emits all fourteen members in one fixed order. The date property travels under the JSON
 * key "transactionDate" in both directions.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.ISO8601Date;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CreditBillTransaction extends $AutoValue_CreditBillTransaction {
    /**
     * The order of the parameters is the order read passes the values in; read must be updated
     * whenever this signature changes.
     */
    AutoValue_CreditBillTransaction(String id, String externalId, String userId, String currency, Money amount, String community, Instant createdAt, Instant openedAt, Instant settledAt, ISO8601Date date, Transaction.Status status, String comment, String createdBy, String invoiceId) {
        super(id, externalId, userId, currency, amount, community, createdAt, openedAt, settledAt, date, status, comment, createdBy, invoiceId);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CreditBillTransaction> {
        /**
         * One field per property even where types repeat; each is fetched once at construction and
         * reused for every read and write.
         */
        private final TypeAdapter<Money> amountAdapter;
        private final TypeAdapter<String> commentAdapter;
        private final TypeAdapter<String> communityAdapter;
        private final TypeAdapter<String> createdByAdapter;
        private final TypeAdapter<Instant> createdAtAdapter;
        private final TypeAdapter<String> currencyAdapter;
        private final TypeAdapter<String> externalIdAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> invoiceIdAdapter;
        private final TypeAdapter<Instant> openedAtAdapter;
        private final TypeAdapter<Instant> settledAtAdapter;
        /**
         * Named after the JSON key "transactionDate", while the value it handles is the date
         * property.
         */
        private final TypeAdapter<ISO8601Date> transactionDateAdapter;
        private final TypeAdapter<Transaction.Status> statusAdapter;
        private final TypeAdapter<String> userIdAdapter;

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
            this.commentAdapter = gson.getAdapter(String.class);
            this.createdByAdapter = gson.getAdapter(String.class);
            this.invoiceIdAdapter = gson.getAdapter(String.class);
        }

        @Override
        public CreditBillTransaction read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole transaction returns null instead of a transaction with all
            // fields null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every property starts null, so any key missing from the input reaches the
            // constructor as null.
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
            String comment = null;
            String createdBy = null;
            String invoiceId = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // An explicit null is consumed and leaves the field null, so {"comment":null}
                // gives the same result as no "comment" key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Keys match exactly and are case-sensitive; a repeated key overwrites the
                    // earlier value, so the last occurrence wins.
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
                        // The JSON key is "transactionDate", but the value is stored in date, the
                        // name used by the constructor and by write.
                        case "transactionDate":
                            date = this.transactionDateAdapter.read(jsonReader);
                            break;
                        case "status":
                            status = this.statusAdapter.read(jsonReader);
                            break;
                        case "comment":
                            comment = this.commentAdapter.read(jsonReader);
                            break;
                        case "createdBy":
                            createdBy = this.createdByAdapter.read(jsonReader);
                            break;
                        case "invoiceId":
                            invoiceId = this.invoiceIdAdapter.read(jsonReader);
                            break;
                        // Unrecognised members are skipped together with any nested value, so
                        // extra fields in the input do not stop parsing.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            // Reached only once hasNext reports no more members, so the reader is positioned at
            // the closing brace this call expects.
            jsonReader.endObject();
            // Arguments follow the constructor's order; swapping two adjacent String arguments,
            // such as id and externalId, would still compile but would put each value in the wrong
            // property.
            return new AutoValue_CreditBillTransaction(id, externalId, userId, currency, amount, community, createdAt, openedAt, settledAt, date, status, comment, createdBy, invoiceId);
        }

        @Override
        public void write(JsonWriter jsonWriter, CreditBillTransaction object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Members are written in this fixed order whatever order the input had; a null
            // property is still passed to its delegate adapter like any other value.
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
            // date() is written back under "transactionDate", the same key read accepts, so the
            // output of write can be read again.
            jsonWriter.name("transactionDate");
            this.transactionDateAdapter.write(jsonWriter, object.date());
            jsonWriter.name("status");
            this.statusAdapter.write(jsonWriter, object.status());
            jsonWriter.name("comment");
            this.commentAdapter.write(jsonWriter, object.comment());
            jsonWriter.name("createdBy");
            this.createdByAdapter.write(jsonWriter, object.createdBy());
            jsonWriter.name("invoiceId");
            this.invoiceIdAdapter.write(jsonWriter, object.invoiceId());
            jsonWriter.endObject();
        }
    }
}
