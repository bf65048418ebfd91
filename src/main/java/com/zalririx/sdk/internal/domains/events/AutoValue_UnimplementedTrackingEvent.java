/*
 * Gson adapter for UnimplementedTrackingEvent that carries no fields over JSON: writing emits an
 * empty object, and reading consumes whatever object is present and returns a fresh instance. A
 * JSON null maps to a null reference in both directions.
 */
package com.zalririx.sdk.internal.domains.events;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UnimplementedTrackingEvent extends $AutoValue_UnimplementedTrackingEvent {
    AutoValue_UnimplementedTrackingEvent() {
        super();
    }

    /**
     * The Gson argument is unused because there are no nested fields to delegate to.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UnimplementedTrackingEvent> {
        public GsonTypeAdapter(Gson gson) {}

        @Override
        public void write(JsonWriter jsonWriter, UnimplementedTrackingEvent object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.endObject();
        }

        @Override
        public UnimplementedTrackingEvent read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // With no named cases, every member value is skipped, so an object like
                // {"a":1,"b":[2]} still reads cleanly.
                switch (name) {
                        default:
                            jsonReader.skipValue();
                            break;
                }
            }
            jsonReader.endObject();
            // Type, source and timestamp come from the no-argument constructor, not from the JSON.
            return new AutoValue_UnimplementedTrackingEvent();
        }
    }
}
