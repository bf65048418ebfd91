/*
 * Gson adapter that turns NotificationSettingsImpl into a JSON object of four boolean flags and
 * back. Writing emits all four keys in a fixed order. Reading walks the object's members in any
 * order, fills local flags that start as false, skips unknown or null members, and builds the
 * value with the constructor at the end. A JSON null maps to a null reference both ways.
 */
package com.zalririx.sdk.internal.domains.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NotificationSettingsImpl extends $AutoValue_NotificationSettingsImpl {

    AutoValue_NotificationSettingsImpl(
            boolean zalririxBonusIncentive,
            boolean zalririxBonusReward,
            boolean receiptEmail,
            boolean newsletterEmail) {
        super(zalririxBonusIncentive, zalririxBonusReward, receiptEmail, newsletterEmail);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<NotificationSettingsImpl> {
        private final TypeAdapter<Boolean> zalririxBonusIncentiveAdapter;
        private final TypeAdapter<Boolean> zalririxBonusRewardAdapter;
        private final TypeAdapter<Boolean> receiptEmailAdapter;
        private final TypeAdapter<Boolean> newsletterEmailAdapter;

        /**
         * All four fields hold Gson's Boolean adapter; keeping one per property lets each key be
         * read and written through its own field.
         */
        public GsonTypeAdapter(Gson gson) {
            this.zalririxBonusIncentiveAdapter = gson.getAdapter(Boolean.class);
            this.zalririxBonusRewardAdapter = gson.getAdapter(Boolean.class);
            this.receiptEmailAdapter = gson.getAdapter(Boolean.class);
            this.newsletterEmailAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, NotificationSettingsImpl object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("zalririxBonusIncentive");
            // The primitive getter result is boxed before the Boolean adapter writes it.
            this.zalririxBonusIncentiveAdapter.write(jsonWriter, object.zalririxBonusIncentive());
            jsonWriter.name("zalririxBonusReward");
            this.zalririxBonusRewardAdapter.write(jsonWriter, object.zalririxBonusReward());
            jsonWriter.name("receiptEmail");
            this.receiptEmailAdapter.write(jsonWriter, object.receiptEmail());
            jsonWriter.name("newsletterEmail");
            this.newsletterEmailAdapter.write(jsonWriter, object.newsletterEmail());
            jsonWriter.endObject();
        }

        @Override
        public NotificationSettingsImpl read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A flag that is missing or null in the input stays false, so {"receiptEmail":true}
            // reads as false, false, true, false.
            boolean zalririxBonusIncentive = false;
            boolean zalririxBonusReward = false;
            boolean receiptEmail = false;
            boolean newsletterEmail = false;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Null values are consumed here; without this step, booleanValue below would be
                // called on a null result.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // When a key appears twice, the later value overwrites the earlier one.
                switch (name) {
                    case "zalririxBonusIncentive":
                        zalririxBonusIncentive = this.zalririxBonusIncentiveAdapter.read(jsonReader).booleanValue();
                        break;
                    case "zalririxBonusReward":
                        zalririxBonusReward = this.zalririxBonusRewardAdapter.read(jsonReader).booleanValue();
                        break;
                    case "receiptEmail":
                        receiptEmail = this.receiptEmailAdapter.read(jsonReader).booleanValue();
                        break;
                    case "newsletterEmail":
                        newsletterEmail = this.newsletterEmailAdapter.read(jsonReader).booleanValue();
                        break;
                    // Unknown keys are skipped whole, including nested objects or arrays, so the
                    // reader stays aligned for the next name.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Arguments go in the constructor's order: incentive, reward, receipt, newsletter.
            return new AutoValue_NotificationSettingsImpl(zalririxBonusIncentive, zalririxBonusReward, receiptEmail, newsletterEmail);
        }
    }
}
