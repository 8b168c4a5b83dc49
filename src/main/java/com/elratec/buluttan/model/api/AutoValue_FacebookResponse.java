/*
 * Reads the top-level JSON into a FacebookResponse holding a list of posts and a paging object,
 * and writes it back the same way. GsonTypeAdapter resolves a List<Post> adapter from Gson, which
 * sends each element through whatever adapter Gson has for Post; "paging" goes through the Paging
 * adapter. Only "data" and "paging" are kept, and all other members are skipped.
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

final class AutoValue_FacebookResponse extends $AutoValue_FacebookResponse {
    AutoValue_FacebookResponse(List<FacebookResponse.Post> data, FacebookResponse.Paging paging) {
        super(data, paging);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse> {
        private final TypeAdapter<List<FacebookResponse.Post>> dataAdapter;
        private final TypeAdapter<FacebookResponse.Paging> pagingAdapter;

        public GsonTypeAdapter(Gson gson) {
            // TypeToken.getParameterized builds the List<Post> type at runtime, because a class
            // literal cannot carry the element type. The cast is unchecked but matches the type
            // that was requested.
            this.dataAdapter = (TypeAdapter<List<FacebookResponse.Post>>) gson.getAdapter(TypeToken.getParameterized(List.class, FacebookResponse.Post.class));
            this.pagingAdapter = gson.getAdapter(FacebookResponse.Paging.class);
        }

        @Override
        public FacebookResponse read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<FacebookResponse.Post> _data = null;
            FacebookResponse.Paging _paging = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null "data" or "paging" value is consumed and leaves that field null, so
                // callers must handle a null post list as well as an empty one.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "data": {
                        _data = this.dataAdapter.read(jsonReader);
                        break;
                    }
                    case "paging": {
                        _paging = this.pagingAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A missing member also stays null. For example, {"data":[]} gives an empty list and a
            // null paging.
            return new AutoValue_FacebookResponse(_data, _paging);
        }

        @Override
        public void write(JsonWriter jsonWriter, FacebookResponse object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("data");
            this.dataAdapter.write(jsonWriter, object.data());
            jsonWriter.name("paging");
            this.pagingAdapter.write(jsonWriter, object.paging());
            jsonWriter.endObject();
        }
    }
}
