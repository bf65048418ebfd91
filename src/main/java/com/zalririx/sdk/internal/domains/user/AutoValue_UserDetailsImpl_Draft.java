/*
 * Gson adapter for UserDetailsImpl.Draft, a two-property subset holding phone and language.
 * Writing emits both keys in that order. Reading accepts either order, ignores other keys and
 * nulls, and builds a Draft whose missing properties are null. A JSON null maps to a null
 * reference both ways.
 */
package com.zalririx.sdk.internal.domains.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserDetailsImpl_Draft extends $AutoValue_UserDetailsImpl_Draft {

    AutoValue_UserDetailsImpl_Draft(
            String phone,
            String language) {
        super(phone, language);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UserDetailsImpl.Draft> {
        private final TypeAdapter<String> phoneAdapter;
        private final TypeAdapter<String> languageAdapter;

        /**
         * Both fields hold Gson's String adapter, one per key.
         */
        public GsonTypeAdapter(Gson gson) {
            this.phoneAdapter = gson.getAdapter(String.class);
            this.languageAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, UserDetailsImpl.Draft object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("phone");
            this.phoneAdapter.write(jsonWriter, object.phone());
            jsonWriter.name("language");
            this.languageAdapter.write(jsonWriter, object.language());
            jsonWriter.endObject();
        }

        @Override
        public UserDetailsImpl.Draft read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Both start null, so {"phone":"x"} yields a Draft with phone x and language null.
            String phone = null;
            String language = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Explicit nulls are skipped, which reads the same as an absent key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "phone":
                        phone = this.phoneAdapter.read(jsonReader);
                        break;
                    case "language":
                        language = this.languageAdapter.read(jsonReader);
                        break;
                    // Any other key, including full UserDetailsImpl properties such as firstName,
                    // is skipped, so a complete user object also reads as a Draft.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Constructor order is phone then language; both are String, so swapping them would
            // compile unnoticed.
            return new AutoValue_UserDetailsImpl_Draft(phone, language);
        }
    }
}
