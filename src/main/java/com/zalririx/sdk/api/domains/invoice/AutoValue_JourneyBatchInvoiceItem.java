/*
 * Converts a JourneyBatchInvoiceItem to and from a JSON object whose only recognised member is
 * "amount", a Money value handled by Gson's Money adapter. Reading keeps the last non-null
 * "amount", skips every other key and builds an AutoValue_JourneyBatchInvoiceItem. Writing emits a
 * one-member object under the same key.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Money;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_JourneyBatchInvoiceItem extends $AutoValue_JourneyBatchInvoiceItem {
    AutoValue_JourneyBatchInvoiceItem(Money amount) {
        super(amount);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<JourneyBatchInvoiceItem> {
        /**
         * Obtained once in the constructor and reused for every read and write.
         */
        private final TypeAdapter<Money> amountAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.amountAdapter = gson.getAdapter(Money.class);
        }

        @Override
        public JourneyBatchInvoiceItem read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole item returns null rather than an item with no amount.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Money money = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // {"amount":null} is consumed here and leaves money null, just like a missing key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Every key except "amount" is skipped with its nested value; a repeated
                    // "amount" key overwrites the earlier one.
                    if (!nextName.equals("amount")) {
                        jsonReader.skipValue();
                    } else {
                        money = this.amountAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            // money is null here when no usable "amount" member appeared.
            return new AutoValue_JourneyBatchInvoiceItem(money);
        }

        @Override
        public void write(JsonWriter jsonWriter, JourneyBatchInvoiceItem object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The key matches the one read looks for, so written output parses back to an equal
            // amount.
            jsonWriter.name("amount");
            this.amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.endObject();
        }
    }
}
