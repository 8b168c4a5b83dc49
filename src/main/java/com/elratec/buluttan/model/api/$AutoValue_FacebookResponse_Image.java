/*
 * Gson TypeAdapter for FacebookResponse.Image that maps the JSON keys width, height and src onto
 * an image value. read scans one object, keeps the last non-null value of each known key and
 * builds AutoValue_FacebookResponse_Image. write emits all three keys in a fixed order. width and
 * height pass through boxed Integer adapters: they are unboxed to int when read and boxed again
 * when written.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookResponse_Image extends $$AutoValue_FacebookResponse_Image {

  $AutoValue_FacebookResponse_Image(
      int width,
      int height,
      String src) {
    super(width, height, src);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Image> {
    private final TypeAdapter<Integer> widthAdapter;
    private final TypeAdapter<Integer> heightAdapter;
    private final TypeAdapter<String> srcAdapter;
    public GsonTypeAdapter(Gson gson) {
      // width and height each get their own lookup of the Integer adapter, stored in separate
      // fields.
      this.widthAdapter = gson.getAdapter(Integer.class);
      this.heightAdapter = gson.getAdapter(Integer.class);
      this.srcAdapter = gson.getAdapter(String.class);
    }
    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse.Image read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null width or height falls back to 0 instead of raising an error, so
      // {"src":"a"} reads as a 0 by 0 image.
      int width = 0;
      int height = 0;
      // src stays null when its key is absent, a value the $$AutoValue_FacebookResponse_Image
      // constructor rejects.
      String src = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values here also means the unboxing below never receives a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "width": {
            // The Integer returned by the adapter is unboxed into the local int.
            width = widthAdapter.read(jsonReader);
            break;
          }
          case "height": {
            height = heightAdapter.read(jsonReader);
            break;
          }
          case "src": {
            src = srcAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookResponse_Image(
          width,
          height,
          src);
    }
    @Override
    public void write(JsonWriter jsonWriter, FacebookResponse.Image object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("width");
      // Each int is boxed for the Integer adapter. The keys always come out in the order width,
      // height, src.
      widthAdapter.write(jsonWriter, object.width());
      jsonWriter.name("height");
      heightAdapter.write(jsonWriter, object.height());
      jsonWriter.name("src");
      srcAdapter.write(jsonWriter, object.src());
      jsonWriter.endObject();
    }
  }
}
