/*
 * Implements CalsaRaUserCreationDetails along with the Gson TypeAdapter that reads and writes it
 * as a five-key JSON object: calsaRaToken, language, calsaRaId, userExtId and userId. The token
 * field is delegated to whatever adapter Gson supplies for CalsaRaToken; the other four fields are
 * plain strings. On reading, the adapter collects the values in any order and builds the object
 * directly through the constructor. On writing, it pulls each value from its accessor, including
 * the token object from calsaRaToken2.
 */
package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.api.services.authentication.CalsaRaToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Forwards all five values to CalsaRaUserCreationDetailsBase, in the same order as the
 * constructor's parameters.
 */
final class AutoValue_CalsaRaUserCreationDetails extends CalsaRaUserCreationDetailsBase {

  AutoValue_CalsaRaUserCreationDetails(
      CalsaRaToken calsaRaToken,
      String language,
      String calsaRaId,
      String userExtId,
      String userId) {
    super(calsaRaToken, language, calsaRaId, userExtId, userId);
  }

  /**
   * Gson adapter for CalsaRaUserCreationDetails. The JSON keys are the same as the
   * SerializedName values on the abstract class.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CalsaRaUserCreationDetails> {
    /**
     * These adapters are fetched once per GsonTypeAdapter instance. That saves a Gson lookup on
     * every read or write.
     */
    private final TypeAdapter<CalsaRaToken> calsaRaTokenAdapter;
    private final TypeAdapter<String> languageAdapter;
    private final TypeAdapter<String> calsaRaIdAdapter;
    private final TypeAdapter<String> userExtIdAdapter;
    private final TypeAdapter<String> userIdAdapter;


    public GsonTypeAdapter(Gson gson) {
      // The token is resolved through this Gson instance, so CalsaRaToken must be serializable
      // by it.
      calsaRaTokenAdapter = gson.getAdapter(CalsaRaToken.class);
      languageAdapter = gson.getAdapter(String.class);
      calsaRaIdAdapter = gson.getAdapter(String.class);
      userExtIdAdapter = gson.getAdapter(String.class);
      userIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    public CalsaRaUserCreationDetails read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value is consumed, and the method returns null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      CalsaRaToken calsaRaToken = null;
      String language = null;
      String calsaRaId = null;
      String userExtId = null;
      String userId = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null for a key is consumed and skipped, so that field keeps its null
        // start value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "calsaRaToken":
              calsaRaToken = calsaRaTokenAdapter.read(jsonReader);
              break;
            case "language":
              language = languageAdapter.read(jsonReader);
              break;
            case "calsaRaId":
              calsaRaId = calsaRaIdAdapter.read(jsonReader);
              break;
            case "userExtId":
              userExtId = userExtIdAdapter.read(jsonReader);
              break;
            case "userId":
              userId = userIdAdapter.read(jsonReader);
              break;
            // Keys not listed above are skipped without error. If a key appears twice, the last
            // occurrence wins.
            default:
              jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The object is built with the constructor rather than the create(token, language) factory,
      // so create's Language conversion is bypassed. language keeps whatever string the JSON held,
      // and any missing key arrives here as null.
      return new AutoValue_CalsaRaUserCreationDetails(
          calsaRaToken,
          language,
          calsaRaId,
          userExtId,
          userId);
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, CalsaRaUserCreationDetails object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The keys are written in declaration order. A field that is null is passed to its adapter
      // as null.
      jsonWriter.beginObject();
      jsonWriter.name("calsaRaToken");
      // The token is written through calsaRaToken2(), the token object, and not through the
      // deprecated String accessor. This mirrors read, which parses "calsaRaToken" into a
      // CalsaRaToken.
      calsaRaTokenAdapter.write(jsonWriter, object.calsaRaToken2());
      jsonWriter.name("language");
      languageAdapter.write(jsonWriter, object.language());
      jsonWriter.name("calsaRaId");
      calsaRaIdAdapter.write(jsonWriter, object.calsaRaId());
      jsonWriter.name("userExtId");
      userExtIdAdapter.write(jsonWriter, object.userExtId());
      jsonWriter.name("userId");
      userIdAdapter.write(jsonWriter, object.userId());
      jsonWriter.endObject();
    }
  }
}
