/*
 * Converts a LinearRing to and from a JSON object whose "coordinates" member is an array of number
 * arrays, for example {"coordinates":[[8.5,47.3],[8.6,47.4]]}. Reading skips other keys and null
 * members, keeps the last "coordinates" value and wraps it in an AutoValue_LinearRing. Writing
 * emits the same single key, so read accepts what write produces.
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

final class AutoValue_LinearRing extends $AutoValue_LinearRing {
    AutoValue_LinearRing(List<List<Double>> coordinates) {
        super(coordinates);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LinearRing> {
        private final TypeAdapter<List<List<Double>>> coordinatesAdapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            // The nested type is built inside out: first List<Double> for one position, then a
            // List of that type for the whole ring; the result is cast because getAdapter returns
            // a wildcard adapter here.
            this.coordinatesAdapter = (TypeAdapter<List<List<Double>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, Double.class).getType()));
        }

        @Override
        public LinearRing read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Left null when "coordinates" is missing or null, so the ring is then built with a
            // null list rather than an empty one.
            List<List<Double>> list = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Matching is exact; a key such as "Coordinates" is skipped, and a repeated
                    // "coordinates" key replaces the earlier list.
                    if (!nextName.equals("coordinates")) {
                        jsonReader.skipValue();
                    } else {
                        list = this.coordinatesAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_LinearRing(list);
        }

        @Override
        public void write(JsonWriter jsonWriter, LinearRing object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("coordinates");
            this.coordinatesAdapter.write(jsonWriter, object.coordinates());
            jsonWriter.endObject();
        }
    }
}
