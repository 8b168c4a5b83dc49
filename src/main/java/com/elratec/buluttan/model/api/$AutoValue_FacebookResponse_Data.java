/*
 * Gson TypeAdapter for FacebookResponse.Data, keyed on the JSON names type and media. read walks
 * one object, fills the two locals from matching keys and builds AutoValue_FacebookResponse_Data
 * from them. write emits both keys in a fixed order. Nested media objects go through whatever
 * adapter the same Gson holds for FacebookResponse.Media.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookResponse_Data extends $$AutoValue_FacebookResponse_Data {

  $AutoValue_FacebookResponse_Data(
      String type,
      FacebookResponse.Media media) {
    super(type, media);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Data> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<FacebookResponse.Media> mediaAdapter;
    public GsonTypeAdapter(Gson gson) {
      // Both adapters are looked up once here and reused on every read and write call.
      this.typeAdapter = gson.getAdapter(String.class);
      this.mediaAdapter = gson.getAdapter(FacebookResponse.Media.class);
    }
    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse.Data read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // type stays null when its key is absent or its value is null. The
      // $$AutoValue_FacebookResponse_Data constructor does not accept a null type.
      String type = null;
      FacebookResponse.Media media = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped the same as absent keys, so
        // {"type":"a","media":null} leaves media null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "media": {
            media = mediaAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested content included.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookResponse_Data(type, media);
    }
    @Override
    public void write(JsonWriter jsonWriter, FacebookResponse.Data object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      // Keys are written as type then media, whatever order the input had. A null media is handed
      // to mediaAdapter unchanged.
      typeAdapter.write(jsonWriter, object.type());
      jsonWriter.name("media");
      mediaAdapter.write(jsonWriter, object.media());
      jsonWriter.endObject();
    }
  }
}
