/*
 * Adds a Gson TypeAdapter for FacebookResponse.Attachments on top of the value class. The adapter
 * reads a JSON object key by key, keeps only the data array and passes it to
 * AutoValue_FacebookResponse_Attachments. write emits that same single key. The list adapter is
 * resolved once from the Gson instance passed in and reused for every read and write.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_FacebookResponse_Attachments extends $$AutoValue_FacebookResponse_Attachments {

  $AutoValue_FacebookResponse_Attachments(
      List<FacebookResponse.Data> data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Attachments> {
    private final TypeAdapter<List<FacebookResponse.Data>> dataAdapter;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // getParameterized builds the List<FacebookResponse.Data> type so that Gson returns a list
      // adapter. It yields TypeToken<?>, which is why the cast is unchecked.
      this.dataAdapter = (TypeAdapter<List<FacebookResponse.Data>>) gson.getAdapter(TypeToken.getParameterized(
          List.class,
          FacebookResponse.Data.class));
    }
    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse.Attachments read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and read as a null Attachments rather than
      // treated as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<FacebookResponse.Data> data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is consumed and ignored, so data keeps whatever it held before,
        // or null if nothing was seen. For example, {"data":null} yields a null data.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            // If the key appears more than once, the last occurrence wins.
            data = dataAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested objects and arrays included, so extra fields
            // do not stop parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookResponse_Attachments(data);
    }
    @Override
    public void write(JsonWriter jsonWriter, FacebookResponse.Attachments object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }
  }
}
