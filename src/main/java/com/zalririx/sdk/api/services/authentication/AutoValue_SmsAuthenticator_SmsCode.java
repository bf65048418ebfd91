/*
 * Wraps one SMS code string and maps it to and from JSON of the form {"value": "..."} with a Gson
 * TypeAdapter. Reading and writing go through Gson's String adapter; JSON null and a null SmsCode
 * map to each other, and keys other than "value" are discarded.
 */
package com.zalririx.sdk.api.services.authentication;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SmsAuthenticator_SmsCode extends $AutoValue_SmsAuthenticator_SmsCode {

  AutoValue_SmsAuthenticator_SmsCode(String value) {
    super(value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SmsAuthenticator.SmsCode> {

    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SmsAuthenticator.SmsCode read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String value = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null token keeps the reader aligned; value then keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            value = this.stringAdapter.read(jsonReader);
            break;
          }
          // Any other key has its whole value skipped, nested objects included, before the next
          // name is read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Both {} and {"value": null} arrive here with value null and hand it to the constructor
      // unchanged.
      return new AutoValue_SmsAuthenticator_SmsCode(value);
    }

    @Override
    public void write(JsonWriter jsonWriter, SmsAuthenticator.SmsCode object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      this.stringAdapter.write(jsonWriter, object.value());
      jsonWriter.endObject();
    }

  }

}
