/*
 * Converts a FeatureCollection to and from a JSON object whose only recognised member is
 * "features", an array read and written through Gson's adapter for List<Feature>. Reading ignores
 * other keys and null members, keeps the last "features" array and wraps it in an
 * AutoValue_FeatureCollection. Writing emits a one-member object.
 */
package com.zalririx.sdk.api.domains;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_FeatureCollection extends $AutoValue_FeatureCollection {
    AutoValue_FeatureCollection(List<Feature> features) {
        super(features);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FeatureCollection> {
        private final TypeAdapter<List<Feature>> featuresAdapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            // getParameterized builds the runtime type List<Feature>, so Gson supplies a list
            // adapter that uses the Feature adapter for each element; the cast is unchecked
            // because this overload returns a wildcard adapter.
            this.featuresAdapter = (TypeAdapter<List<Feature>>) gson.getAdapter(TypeToken.getParameterized(List.class, Feature.class));
        }

        @Override
        public FeatureCollection read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Stays null when "features" is absent or null; FeatureCollection.hasFeatures reports
            // false for this case, the same as for an empty array.
            List<Feature> list = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Only the exact key "features" is read; any other member is skipped whole,
                    // and a duplicate "features" key replaces the earlier list.
                    if (!nextName.equals("features")) {
                        jsonReader.skipValue();
                    } else {
                        list = this.featuresAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeatureCollection(list);
        }

        @Override
        public void write(JsonWriter jsonWriter, FeatureCollection object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("features");
            this.featuresAdapter.write(jsonWriter, object.features());
            jsonWriter.endObject();
        }
    }
}
