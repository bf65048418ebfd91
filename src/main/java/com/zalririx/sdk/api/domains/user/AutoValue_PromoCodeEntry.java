/*
 * Implements the single-field PromoCodeEntry value and a Gson TypeAdapter that turns it into, and
 * parses it from, a JSON object whose only known key is promoCode. The String adapter is obtained
 * once, in the constructor.
 */
package com.zalririx.sdk.api.domains.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

final class AutoValue_PromoCodeEntry extends PromoCodeEntryBase {

  AutoValue_PromoCodeEntry(String promoCode) {
    super(promoCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PromoCodeEntry> {
    private final TypeAdapter<String> promoCodeAdapter;


    public GsonTypeAdapter(Gson gson) {
      promoCodeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public PromoCodeEntry read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null entry instead of an entry with a null code.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String promoCode = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null promoCode value, like a missing key, leaves promoCode null. Any other key is
        // skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "promoCode":
              promoCode = promoCodeAdapter.read(jsonReader);
              break;
            default:
              jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The entry is built directly from the parsed string, with no factory in between.
      return new AutoValue_PromoCodeEntry(
          promoCode);
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, PromoCodeEntry object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("promoCode");
      promoCodeAdapter.write(jsonWriter, object.promoCode());
      jsonWriter.endObject();
    }
  }
}
