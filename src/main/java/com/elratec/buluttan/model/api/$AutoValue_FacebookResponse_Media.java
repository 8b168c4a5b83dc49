/*
 * Gson TypeAdapter for FacebookResponse.Media with a single known key, image. read consumes one
 * JSON object, hands the image value to the Image adapter from the same Gson and wraps the result
 * in AutoValue_FacebookResponse_Media. write does the reverse.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookResponse_Media extends $$AutoValue_FacebookResponse_Media {

  $AutoValue_FacebookResponse_Media(
      FacebookResponse.Image image) {
    super(image);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Media> {
    private final TypeAdapter<FacebookResponse.Image> imageAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.imageAdapter = gson.getAdapter(FacebookResponse.Image.class);
    }
    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse.Media read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole Media reads as null. An object without image reads as a Media
      // whose image is null, and callers can tell these two cases apart.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FacebookResponse.Image image = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "image": {
            // The name was already taken above, so the reader now sits on the value, and the
            // nested object is handed over whole.
            image = imageAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped along with its full value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookResponse_Media(image);
    }
    @Override
    public void write(JsonWriter jsonWriter, FacebookResponse.Media object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("image");
      // A null image is passed to imageAdapter unchanged.
      imageAdapter.write(jsonWriter, object.image());
      jsonWriter.endObject();
    }
  }
}
