/*
 * Maps a single post between JSON and a FacebookResponse.Post, using the snake_case member names
 * "permalink_url" and "created_time". The class itself only forwards its five values to its
 * superclass. GsonTypeAdapter does the work: it looks up its per-field adapters from the Gson
 * instance once and reuses them for every read and write. Reading builds an
 * AutoValue_FacebookResponse_Post, the concrete class that can also be written to a Parcel.
 */
package com.elratec.buluttan.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookResponse_Post extends $$AutoValue_FacebookResponse_Post {

    $AutoValue_FacebookResponse_Post(String id, String message, String permalinkUrl, String createdTime, FacebookResponse.Attachments attachments) {
        super(id, message, permalinkUrl, createdTime, attachments);
    }

    /**
     * Looks up the delegate adapters in the constructor, so reads and writes never look them up
     * again; all four String fields share the same lookup.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FacebookResponse.Post> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> permalinkUrlAdapter;
        private final TypeAdapter<String> createdTimeAdapter;
        private final TypeAdapter<FacebookResponse.Attachments> attachmentsAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.permalinkUrlAdapter = gson.getAdapter(String.class);
            this.createdTimeAdapter = gson.getAdapter(String.class);
            this.attachmentsAdapter = gson.getAdapter(FacebookResponse.Attachments.class);
        }

        @Override
        public FacebookResponse.Post read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object gives a null post. nextNull consumes the
            // token so the caller's reader stays in position.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String _id = null;
            String _message = null;
            String _permalinkUrl = null;
            String _createdTime = null;
            FacebookResponse.Attachments _attachments = null;
            // Members may arrive in any order. Any member still unseen after the loop leaves its
            // local null, so {"id":"1"} gives a post with only id set.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A member with a null value is consumed here and its local stays null, so no
                // delegate adapter is ever handed a null token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        _id = this.idAdapter.read(jsonReader);
                        break;
                    }
                    case "message": {
                        _message = this.messageAdapter.read(jsonReader);
                        break;
                    }
                    case "permalink_url": {
                        _permalinkUrl = this.permalinkUrlAdapter.read(jsonReader);
                        break;
                    }
                    case "created_time": {
                        _createdTime = this.createdTimeAdapter.read(jsonReader);
                        break;
                    }
                    case "attachments": {
                        _attachments = this.attachmentsAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown members such as "likes" are skipped whole, nested values included.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // These names must match the ones written below and the SerializedName values on Post,
            // or a round trip drops fields.
            return new AutoValue_FacebookResponse_Post(_id, _message, _permalinkUrl, _createdTime, _attachments);
        }

        @Override
        public void write(JsonWriter jsonWriter, FacebookResponse.Post object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("message");
            this.messageAdapter.write(jsonWriter, object.message());
            jsonWriter.name("permalink_url");
            this.permalinkUrlAdapter.write(jsonWriter, object.permalinkUrl());
            jsonWriter.name("created_time");
            this.createdTimeAdapter.write(jsonWriter, object.createdTime());
            jsonWriter.name("attachments");
            this.attachmentsAdapter.write(jsonWriter, object.attachments());
            jsonWriter.endObject();
        }
    }
}
