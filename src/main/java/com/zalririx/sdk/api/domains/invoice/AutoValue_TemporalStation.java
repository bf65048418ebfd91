/*
 * Pairs an Instant with a station name and maps the pair to and from a JSON object with members
 * "at" and "stationName". Journey invoice items hold two of these, one for start and one for end.
 * read tolerates null, missing and unknown members, and write always emits both names.
 */
package com.zalririx.sdk.api.domains.invoice;

import com.zalririx.sdk.api.domains.Instant;

final class AutoValue_TemporalStation extends $AutoValue_TemporalStation {

  AutoValue_TemporalStation(
      final Instant at,
      final String stationName) {
    super(at, stationName);
  }

  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<TemporalStation> {

    private final com.google.gson.TypeAdapter<Instant> atAdapter;
    private final com.google.gson.TypeAdapter<String> stationNameAdapter;

    /**
     * Both delegates are resolved once. Gson's getAdapter throws here if it cannot handle Instant.
     */
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.atAdapter = gson.getAdapter(Instant.class);
      this.stationNameAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TemporalStation read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
      // A JSON null for the whole station returns null, which is how a journey item can end up
      // with a null start or end.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Instant at = null;
      String stationName = null;
      while(jsonReader.hasNext()){
        String _name = jsonReader.nextName();
        // A null member value is skipped, so {"at":null,"stationName":"X"} yields a null at and
        // the name "X".
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch(_name){
          case "at":{
            at = this.atAdapter.read(jsonReader);
            continue;
          }
          case "stationName":{
            stationName = this.stationNameAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Unknown members are skipped with their whole subtree.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // Arguments are positional, so at must stay first to match the constructor.
      return new AutoValue_TemporalStation(
          at,
          stationName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(com.google.gson.stream.JsonWriter jsonWriter, TemporalStation object) throws java.io.IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      TemporalStation instance = (TemporalStation) object;
      // Members are written in the same order read lists them: at, then stationName.
      jsonWriter.beginObject();
      jsonWriter.name("at");
      this.atAdapter.write(jsonWriter, instance.at());
      jsonWriter.name("stationName");
      this.stationNameAdapter.write(jsonWriter, instance.stationName());
      jsonWriter.endObject();
    }

  }

}
