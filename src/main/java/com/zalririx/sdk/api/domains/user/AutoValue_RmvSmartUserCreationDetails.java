/*
 * Implements RmvSmartUserCreationDetails and a Gson TypeAdapter for it, using the keys
 * rmvSmartToken, language, rmvSmartCustomerId, userExtId and userId. The RmvSmartToken adapter is
 * whatever the supplied Gson instance provides; the remaining fields use Gson's String adapter.
 * Reading fills the five fields from keys in any order and calls the constructor directly. Writing
 * sends the token object from rmvSmartToken2 rather than the deprecated string accessor, so round
 * trips keep the token type.
 */
package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.api.services.authentication.RmvSmartToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Holds no fields of its own; the constructor passes its five arguments to
 * RmvSmartUserCreationDetailsBase.
 */
final class AutoValue_RmvSmartUserCreationDetails extends RmvSmartUserCreationDetailsBase {

  AutoValue_RmvSmartUserCreationDetails(
      RmvSmartToken rmvSmartToken,
      String language,
      String rmvSmartCustomerId,
      String userExtId,
      String userId) {
    super(rmvSmartToken, language, rmvSmartCustomerId, userExtId, userId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RmvSmartUserCreationDetails> {
    /**
     * Resolved once in the constructor. The four String adapters all come from the same
     * getAdapter(String.class) lookup.
     */
    private final TypeAdapter<RmvSmartToken> rmvSmartTokenAdapter;
    private final TypeAdapter<String> languageAdapter;
    private final TypeAdapter<String> rmvSmartCustomerIdAdapter;
    private final TypeAdapter<String> userExtIdAdapter;
    private final TypeAdapter<String> userIdAdapter;


    public GsonTypeAdapter(Gson gson) {
      rmvSmartTokenAdapter = gson.getAdapter(RmvSmartToken.class);
      languageAdapter = gson.getAdapter(String.class);
      rmvSmartCustomerIdAdapter = gson.getAdapter(String.class);
      userExtIdAdapter = gson.getAdapter(String.class);
      userIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    public RmvSmartUserCreationDetails read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object is consumed and becomes a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      RmvSmartToken rmvSmartToken = null;
      String language = null;
      String rmvSmartCustomerId = null;
      String userExtId = null;
      String userId = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key is consumed and ignored, so the matching field stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "rmvSmartToken":
              rmvSmartToken = rmvSmartTokenAdapter.read(jsonReader);
              break;
            case "language":
              language = languageAdapter.read(jsonReader);
              break;
            case "rmvSmartCustomerId":
              rmvSmartCustomerId = rmvSmartCustomerIdAdapter.read(jsonReader);
              break;
            case "userExtId":
              userExtId = userExtIdAdapter.read(jsonReader);
              break;
            case "userId":
              userId = userIdAdapter.read(jsonReader);
              break;
            // An unrecognised key has its value skipped. A duplicated key overwrites the value
            // read earlier.
            default:
              jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The result is built from the raw parsed values, bypassing the create factory. language is
      // the stored tag string, and absent keys stay null.
      return new AutoValue_RmvSmartUserCreationDetails(
          rmvSmartToken,
          language,
          rmvSmartCustomerId,
          userExtId,
          userId);
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter jsonWriter, RmvSmartUserCreationDetails object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The keys are emitted in a fixed order that matches the constructor's parameter order.
      jsonWriter.beginObject();
      jsonWriter.name("rmvSmartToken");
      // The value comes from rmvSmartToken2(), the token object, so it is written by the same
      // RmvSmartToken adapter that read parses rmvSmartToken with.
      rmvSmartTokenAdapter.write(jsonWriter, object.rmvSmartToken2());
      jsonWriter.name("language");
      languageAdapter.write(jsonWriter, object.language());
      jsonWriter.name("rmvSmartCustomerId");
      rmvSmartCustomerIdAdapter.write(jsonWriter, object.rmvSmartCustomerId());
      jsonWriter.name("userExtId");
      userExtIdAdapter.write(jsonWriter, object.userExtId());
      jsonWriter.name("userId");
      userIdAdapter.write(jsonWriter, object.userId());
      jsonWriter.endObject();
    }
  }
}
