/*
 * Converts UserFeedback values to and from a JSON object with a boolean correct and a string
 * comment, using a Boolean and a String adapter taken from the given Gson.
 */
package com.zalririx.sdk.api.domains.journey;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserFeedback extends $AutoValue_UserFeedback {

  AutoValue_UserFeedback(boolean correct, String comment) {
    super(correct, comment);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserFeedback> {

    /**
     * Boxed Boolean adapter; read() unboxes its result and write() autoboxes the primitive
     * returned by correct().
     */
    private final TypeAdapter<Boolean> correctAdapter;
    private final TypeAdapter<String> commentAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.correctAdapter = gson.getAdapter(Boolean.class);
      this.commentAdapter = gson.getAdapter(String.class);
    }

    @Override
    public UserFeedback read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // correct is a primitive that starts false, so a missing correct key or a JSON null for it
      // both give false; for example {"comment":"late"} reads as correct false and comment "late".
      boolean correct = false;
      String comment = null;
      while (jsonReader.hasNext()) {
        String _jsonName = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_jsonName) {
          case "correct": {
            // JSON null values were already consumed above the switch, so the Boolean adapter is
            // only handed a non-null token here before booleanValue() unboxes its result.
            correct = this.correctAdapter.read(jsonReader).booleanValue();
            continue;
          }
          case "comment": {
            comment = this.commentAdapter.read(jsonReader);
            continue;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserFeedback(correct, comment);
    }

    @Override
    public void write(JsonWriter jsonWriter, UserFeedback object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("correct");
      this.correctAdapter.write(jsonWriter, object.correct());
      jsonWriter.name("comment");
      this.commentAdapter.write(jsonWriter, object.comment());
      jsonWriter.endObject();
    }
  }

}
