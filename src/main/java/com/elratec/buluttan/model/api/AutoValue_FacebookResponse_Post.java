/*
 * Writes a post to a Parcel as four strings, id, message, permalink URL and created time, followed
 * by its attachments as a nested Parcelable. CREATOR reads the same five values back in the same
 * order. That order is the only thing tying each string to its field.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FacebookResponse_Post extends $AutoValue_FacebookResponse_Post {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Post> CREATOR = new Creator<AutoValue_FacebookResponse_Post>() {
        @Override
        public AutoValue_FacebookResponse_Post createFromParcel(Parcel in) {
            return new AutoValue_FacebookResponse_Post(
                            in.readString(), 
                            in.readString(), 
                            in.readString(), 
                            in.readString(), 
                            in.readParcelable(FacebookResponse.Attachments.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_FacebookResponse_Post[] newArray(int size) {
            return new AutoValue_FacebookResponse_Post[size];
        }
    };

    AutoValue_FacebookResponse_Post(String id, String message, String permalinkUrl, String createdTime, FacebookResponse.Attachments attachments
            ) {
        super(id, message, permalinkUrl, createdTime, attachments
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id());
        dest.writeString(message());
        dest.writeString(permalinkUrl());
        dest.writeString(createdTime());
        // Attachments are written last with their class name, so a post without attachments comes
        // back with null there, and image() then returns null.
        dest.writeParcelable(attachments(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
