/*
 * Gson adapter for OriginalCommunityId, a single-string value stored under the key
 * originalCommunity. Writing wraps the string in a one-key object. Reading accepts any member
 * order, skips other keys and returns an instance even when the key is absent. A JSON null maps to
 * a null reference both ways.
 */
package com.zalririx.sdk.internal.domains.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OriginalCommunityId extends $AutoValue_OriginalCommunityId {

    AutoValue_OriginalCommunityId(
            String originalCommunity) {
        super(originalCommunity);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<OriginalCommunityId> {
        /**
         * One String adapter serves the single property.
         */
        private final TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.stringAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, OriginalCommunityId object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("originalCommunity");
            this.stringAdapter.write(jsonWriter, object.originalCommunity());
            jsonWriter.endObject();
        }

        @Override
        public OriginalCommunityId read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Stays null if the key is missing or null, so {} and {"originalCommunity":null} both
            // yield an instance holding null.
            String originalCommunity = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "originalCommunity":
                        originalCommunity = this.stringAdapter.read(jsonReader);
                        break;
                    // Other keys are skipped, so extra fields in the input do not fail the read.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return new AutoValue_OriginalCommunityId(originalCommunity);
        }
    }
}
