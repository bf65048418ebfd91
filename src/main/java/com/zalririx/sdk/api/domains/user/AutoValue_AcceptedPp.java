/*
 * Implements the AcceptedPp value and its Gson TypeAdapter, which serializes it as a JSON object
 * keyed acceptedAt, version and md5. The adapter looks up the Instant and String adapters from the
 * Gson instance once and shares them across reads and writes. The read path accepts the keys in
 * any order and builds the result through AcceptedPp.create. The write path always uses the same
 * key order.
 */
package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.api.domains.Instant;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Adds nothing to AcceptedPpBase: the three constructor arguments are forwarded unchanged.
 */
@SuppressWarnings("WeakerAccess")
final class AutoValue_AcceptedPp extends AcceptedPpBase {

  AutoValue_AcceptedPp(
      Instant acceptedAt,
      String version,
      String md5) {
    super(acceptedAt, version, md5);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AcceptedPp> {
    private final TypeAdapter<Instant> instantAdapter;
    private final TypeAdapter<String> versionAdapter;
    private final TypeAdapter<String> md5Adapter;


    public GsonTypeAdapter(Gson gson) {
      instantAdapter = gson.getAdapter(Instant.class);
      versionAdapter = gson.getAdapter(String.class);
      md5Adapter = gson.getAdapter(String.class);
    }

    @Override
    public AcceptedPp read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and turned into a null AcceptedPp, not into an object
      // with null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      Instant acceptedAt = null;
      String version = null;
      String md5 = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null leaves its local at null, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "acceptedAt":
              acceptedAt = instantAdapter.read(jsonReader);
              break;
            case "version":
              version = versionAdapter.read(jsonReader);
              break;
            case "md5":
              md5 = md5Adapter.read(jsonReader);
              break;
            // Any key other than the three known ones has its whole value skipped. A repeated
            // known key keeps its last value.
            default:
              jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields missing from the input reach create as null, which it refuses.
      return AcceptedPp.create(
          acceptedAt,
          version,
          md5);
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, AcceptedPp object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The output order is fixed: acceptedAt, then version, then md5.
      jsonWriter.beginObject();
      jsonWriter.name("acceptedAt");
      instantAdapter.write(jsonWriter, object.acceptedAt());
      jsonWriter.name("version");
      versionAdapter.write(jsonWriter, object.version());
      jsonWriter.name("md5");
      md5Adapter.write(jsonWriter, object.md5());
      jsonWriter.endObject();
    }
  }
}
