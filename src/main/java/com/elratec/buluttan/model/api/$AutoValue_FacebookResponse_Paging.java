/*
 * Gson TypeAdapter for FacebookResponse.Paging that reads and writes the string keys previous and
 * next. read collects both from one JSON object and passes them to
 * AutoValue_FacebookResponse_Paging. write emits both keys in the order previous, next. Both
 * fields use Gson's String adapter, looked up twice.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookResponse_Paging extends $$AutoValue_FacebookResponse_Paging {

  $AutoValue_FacebookResponse_Paging(
      String previous,
      String next) {
    super(previous, next);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Paging> {
    private final TypeAdapter<String> previousAdapter;
    private final TypeAdapter<String> nextAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.previousAdapter = gson.getAdapter(String.class);
      this.nextAdapter = gson.getAdapter(String.class);
    }
    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse.Paging read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local stays null when its key is absent or null; for example, {"next":"a"} leaves
      // previous null. The $$AutoValue_FacebookResponse_Paging constructor accepts neither value
      // as null.
      String previous = null;
      String next = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued keys are consumed and treated the same as absent ones.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "previous": {
            previous = previousAdapter.read(jsonReader);
            break;
          }
          case "next": {
            next = nextAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped with their whole value so that parsing continues.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookResponse_Paging(previous, next);
    }
    @Override
    public void write(JsonWriter jsonWriter, FacebookResponse.Paging object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("previous");
      // write reads only through the accessors, so it can serialize any FacebookResponse.Paging
      // implementation.
      previousAdapter.write(jsonWriter, object.previous());
      jsonWriter.name("next");
      nextAdapter.write(jsonWriter, object.next());
      jsonWriter.endObject();
    }
  }
}
