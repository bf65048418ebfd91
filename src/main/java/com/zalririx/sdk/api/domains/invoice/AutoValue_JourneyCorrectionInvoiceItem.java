/*
 * Converts a JourneyCorrectionInvoiceItem to and from a JSON object with two recognised members,
 * "amount" for a Money and "correctedAt" for an Instant. Each is handled by the adapter Gson
 * resolves for its type. Reading collects the last non-null value of each key in any order and
 * builds an AutoValue_JourneyCorrectionInvoiceItem. Writing emits "amount" and then "correctedAt".
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.Money;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_JourneyCorrectionInvoiceItem extends $AutoValue_JourneyCorrectionInvoiceItem {
    AutoValue_JourneyCorrectionInvoiceItem(Money amount, Instant correctedAt) {
        super(amount, correctedAt);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<JourneyCorrectionInvoiceItem> {
        private final TypeAdapter<Money> amountAdapter;
        /**
         * Fetched once in the constructor, like amountAdapter, and shared by every call to read
         * and write.
         */
        private final TypeAdapter<Instant> correctedAtAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.amountAdapter = gson.getAdapter(Money.class);
            this.correctedAtAdapter = gson.getAdapter(Instant.class);
        }

        @Override
        public JourneyCorrectionInvoiceItem read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null returns null instead of an item with both fields null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Both values start null, so a missing or null key passes null to the constructor for
            // that property.
            Money money = null;
            Instant instant = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A null member is consumed before key dispatch, so neither delegate adapter sees
                // a JSON null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The nested checks test "amount" first, then "correctedAt", and skip anything
                    // else; for {"correctedAt":t,"note":"x","amount":m}, t goes to instant, "note"
                    // is skipped and m goes to money.
                    if (!nextName.equals("amount")) {
                        if (!nextName.equals("correctedAt")) {
                            jsonReader.skipValue();
                        } else {
                            instant = this.correctedAtAdapter.read(jsonReader);
                        }
                    } else {
                        money = this.amountAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            // Arguments are passed as amount, then correctedAt, the order the constructor
            // declares.
            return new AutoValue_JourneyCorrectionInvoiceItem(money, instant);
        }

        @Override
        public void write(JsonWriter jsonWriter, JourneyCorrectionInvoiceItem object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Output order is fixed, amount then correctedAt, regardless of the order read saw
            // them in.
            jsonWriter.beginObject();
            jsonWriter.name("amount");
            this.amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.name("correctedAt");
            this.correctedAtAdapter.write(jsonWriter, object.correctedAt());
            jsonWriter.endObject();
        }
    }
}
