/*
 * Converts RouteSegment values to and from a JSON object with the keys start and end, each handled
 * by a RouteStation adapter taken from the Gson instance passed in.
 */
package com.zalririx.sdk.api.domains.journey;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RouteSegment extends $AutoValue_RouteSegment {

  AutoValue_RouteSegment(RouteStation start, RouteStation end) {
    super(start, end);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RouteSegment> {

    /**
     * Two adapters for the same RouteStation type, one per key, both looked up once in the
     * constructor and reused for every read and write.
     */
    private final TypeAdapter<RouteStation> startAdapter;
    private final TypeAdapter<RouteStation> endAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.startAdapter = gson.getAdapter(RouteStation.class);
      this.endAdapter = gson.getAdapter(RouteStation.class);
    }

    @Override
    public RouteSegment read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null segment; inside the object, a null start or end value is
      // consumed and that endpoint stays null, as does one whose key is missing.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      RouteStation start = null;
      RouteStation end = null;
      while (jsonReader.hasNext()) {
        String _jsonName = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_jsonName) {
          case "start": {
            start = this.startAdapter.read(jsonReader);
            continue;
          }
          case "end": {
            end = this.endAdapter.read(jsonReader);
            continue;
          }
          // Any other key is skipped together with its full value, so extra fields do not break
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RouteSegment(start, end);
    }

    @Override
    public void write(JsonWriter jsonWriter, RouteSegment object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Writes start before end; read() accepts the two keys in either order.
      jsonWriter.beginObject();
      jsonWriter.name("start");
      this.startAdapter.write(jsonWriter, object.start());
      jsonWriter.name("end");
      this.endAdapter.write(jsonWriter, object.end());
      jsonWriter.endObject();
    }
  }

}
