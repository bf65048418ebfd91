/*
 * Converts a Feature to and from a JSON object whose only recognised member is "geometry". The
 * nested value is handed to whatever adapter the Gson instance resolves for Polygon. Reading walks
 * the members, keeps the last non-null geometry it sees and builds an AutoValue_Feature. Writing
 * emits a one-member object with that geometry.
 */
package com.zalririx.sdk.api.domains;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Feature extends $AutoValue_Feature {
    AutoValue_Feature(Polygon geometry) {
        super(geometry);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Feature> {
        /**
         * Resolved once in the constructor and reused for every read and write this adapter
         * performs.
         */
        private final TypeAdapter<Polygon> geometryAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.geometryAdapter = gson.getAdapter(Polygon.class);
        }

        @Override
        public Feature read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object gives a null Feature, not a Feature with a
            // null geometry.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Polygon polygon = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // An explicit null member is consumed and ignored, so {"geometry":null} leaves
                // polygon null, just as omitting the key would.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Any other key, for example "type", is skipped along with its nested value; a
                    // repeated "geometry" key overwrites the earlier one, so the last wins.
                    if (!nextName.equals("geometry")) {
                        jsonReader.skipValue();
                    } else {
                        polygon = this.geometryAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Feature(polygon);
        }

        @Override
        public void write(JsonWriter jsonWriter, Feature object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("geometry");
            this.geometryAdapter.write(jsonWriter, object.geometry());
            jsonWriter.endObject();
        }
    }
}
