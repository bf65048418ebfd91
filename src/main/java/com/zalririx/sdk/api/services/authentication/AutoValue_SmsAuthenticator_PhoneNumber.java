/*
 * Wraps one phone-number string and converts it to and from JSON shaped like {"value": "..."}
 * through a Gson TypeAdapter. The adapter reuses Gson's own String adapter for the field, turns a
 * JSON null into a null PhoneNumber and a null PhoneNumber into JSON null, and ignores unknown
 * keys.
 */
package com.zalririx.sdk.api.services.authentication;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SmsAuthenticator_PhoneNumber extends $AutoValue_SmsAuthenticator_PhoneNumber {

  AutoValue_SmsAuthenticator_PhoneNumber(String value) {
    super(value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SmsAuthenticator.PhoneNumber> {

    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SmsAuthenticator.PhoneNumber read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String value = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null field is consumed and left unset, so value stays null exactly as if the key were
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            value = this.stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped so extra fields in the payload don't stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Presence of the key is not checked: for example {} reaches here with value still null and
      // passes that null to the constructor.
      return new AutoValue_SmsAuthenticator_PhoneNumber(value);
    }

    @Override
    public void write(JsonWriter jsonWriter, SmsAuthenticator.PhoneNumber object) throws IOException {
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
