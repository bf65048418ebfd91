/*
 * Converts RouteStation values to and from a JSON object with stationId, stationName and timestamp
 * keys. The constructor looks up one adapter per property from the given Gson, so timestamp goes
 * through whatever adapter that Gson has for this package's Instant type. read() fills locals by
 * key name and builds an AutoValue_RouteStation, and write() emits the three keys in declaration
 * order.
 */
package com.zalririx.sdk.api.domains.journey;

import com.zalririx.sdk.api.domains.Instant;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only forwards its three arguments, in the same order, to the superclass constructor.
 */
final class AutoValue_RouteStation extends $AutoValue_RouteStation {

  AutoValue_RouteStation(String stationId, String stationName, Instant timestamp) {
    super(stationId, stationName, timestamp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RouteStation> {

    private final TypeAdapter<String> stationIdAdapter;
    private final TypeAdapter<String> stationNameAdapter;
    private final TypeAdapter<Instant> timestampAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stationIdAdapter = gson.getAdapter(String.class);
      this.stationNameAdapter = gson.getAdapter(String.class);
      this.timestampAdapter = gson.getAdapter(Instant.class);
    }

    @Override
    public RouteStation read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String stationId = null;
      String stationName = null;
      Instant timestamp = null;
      while (jsonReader.hasNext()) {
        String _jsonName = jsonReader.nextName();
        // A JSON null for any key is consumed and leaves that property null, exactly as a missing
        // key would; for example {"stationName":null,"stationId":"a"} yields stationId "a" with
        // null stationName and timestamp.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_jsonName) {
          case "stationId": {
            stationId = this.stationIdAdapter.read(jsonReader);
            continue;
          }
          case "stationName": {
            stationName = this.stationNameAdapter.read(jsonReader);
            continue;
          }
          case "timestamp": {
            timestamp = this.timestampAdapter.read(jsonReader);
            continue;
          }
          // Unrecognised keys are skipped along with their values, so additional fields in the
          // payload are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RouteStation(stationId, stationName, timestamp);
    }

    @Override
    public void write(JsonWriter jsonWriter, RouteStation object) throws IOException {
      // A null station is written as JSON null, which read() turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("stationId");
      this.stationIdAdapter.write(jsonWriter, object.stationId());
      jsonWriter.name("stationName");
      this.stationNameAdapter.write(jsonWriter, object.stationName());
      jsonWriter.name("timestamp");
      this.timestampAdapter.write(jsonWriter, object.timestamp());
      jsonWriter.endObject();
    }
  }

}
