/*
 * Converts a Polygon to and from a JSON object whose "coordinates" member is an array of rings.
 * Each ring is an array of elements read by Gson's adapter for Coordinates. Reading fills ringList
 * from the last non-null "coordinates" value and skips everything else. Writing puts ringList back
 * under the same key, so the two directions match.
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

final class AutoValue_Polygon extends $AutoValue_Polygon {
    AutoValue_Polygon(List<List<Coordinates>> ringList) {
        super(ringList);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Polygon> {
        private final TypeAdapter<List<List<Coordinates>>> ringListAdapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            // Builds the runtime type List<List<Coordinates>> inside out so Gson can compose list
            // adapters around the Coordinates adapter; the unchecked cast narrows the wildcard
            // result.
            this.ringListAdapter = (TypeAdapter<List<List<Coordinates>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, Coordinates.class).getType()));
        }

        @Override
        public Polygon read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Null until a non-null "coordinates" member is read, so an input without one yields a
            // Polygon whose ringList is null.
            List<List<Coordinates>> list = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Any key other than "coordinates", such as "type", is skipped with its whole
                    // nested value.
                    if (!nextName.equals("coordinates")) {
                        jsonReader.skipValue();
                    } else {
                        list = this.ringListAdapter.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Polygon(list);
        }

        @Override
        public void write(JsonWriter jsonWriter, Polygon object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("coordinates");
            // The property is called ringList in Java but always serialised under "coordinates",
            // matching the key read looks for.
            this.ringListAdapter.write(jsonWriter, object.ringList());
            jsonWriter.endObject();
        }
    }
}
