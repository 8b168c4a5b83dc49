/*
 * Models the feed response: a page of posts plus paging links, where each post may carry
 * attachments whose entries hold media with an image. Each type has a static typeAdapter(Gson)
 * that returns the matching JSON adapter for the concrete class. The nested types are Parcelable
 * so they can be written to a Parcel. Post.image() walks attachments, then data entries, then
 * media to pick the first usable photo.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class FacebookResponse {
    public abstract List<Post> data();

    public abstract Paging paging();

    public static TypeAdapter<FacebookResponse> typeAdapter(Gson gson) {
        return new AutoValue_FacebookResponse.GsonTypeAdapter(gson);
    }

    public abstract static class Post implements Parcelable {
        private static final String TYPE_PHOTO = "photo";

        public static TypeAdapter<Post> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Post.GsonTypeAdapter(gson);
        }

        public abstract String id();

        public abstract String message();

        @SerializedName("permalink_url") public abstract String permalinkUrl();

        @SerializedName("created_time") public abstract String createdTime();

        public abstract Attachments attachments();

        public Image image() {
            // Either level is null when the JSON left it out, and both checks must pass before the
            // list is walked.
            if (attachments() == null || attachments().data() == null) {
                return null;
            }

            Media media = findPhoto(attachments().data());
            if (media == null) {
                return null;
            }

            return media.image();
        }

        private Media findPhoto(List<Data> dataList) {
            // Returns the media of the first entry whose type is exactly "photo" and whose media,
            // image and non-empty src are all present. For example, a video entry followed by a
            // photo with src set gives the photo's media, while a photo with an empty src is
            // passed over.
            for (Data data : dataList) {
                if (TextUtils.equals(data.type(), TYPE_PHOTO) && data.media() != null && data.media().image() != null && !TextUtils.isEmpty(data.media().image().src())) {
                    return data.media();
                }
            }

            return null;
        }
    }

    public abstract static class Attachments implements Parcelable {
        public static TypeAdapter<Attachments> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Attachments.GsonTypeAdapter(gson);
        }

        public abstract List<Data> data();
    }

    public abstract static class Data implements Parcelable {
        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Data.GsonTypeAdapter(gson);
        }

        public abstract String type();

        public abstract Media media();
    }

    public abstract static class Media implements Parcelable {
        public static TypeAdapter<Media> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Media.GsonTypeAdapter(gson);
        }

        public abstract Image image();
    }

    public abstract static class Image implements Parcelable {
        public static TypeAdapter<Image> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Image.GsonTypeAdapter(gson);
        }

        public abstract int width();

        public abstract int height();

        public abstract String src();

        public float aspectRatio() {
            // Divides height by width in float, so 400 wide and 300 high gives 0.75. Because the
            // division is in float, a zero width gives Infinity, or NaN when height is also zero,
            // instead of throwing.
            return height() / ((float) width());
        }
    }

    public abstract static class Paging implements Parcelable {
        public static TypeAdapter<Paging> typeAdapter(Gson gson) {
            return new $AutoValue_FacebookResponse_Paging.GsonTypeAdapter(gson);
        }

        public abstract String previous();

        public abstract String next();
    }
}
