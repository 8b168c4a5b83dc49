/*
 * Writes a media object, which holds only its image, to a Parcel. The image is written as a nested
 * Parcelable with the caller's flags. CREATOR reads it back with the Image class loader so the
 * concrete image class can be found.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FacebookResponse_Media extends $AutoValue_FacebookResponse_Media {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Media> CREATOR = new Creator<AutoValue_FacebookResponse_Media>() {
        @Override
        public AutoValue_FacebookResponse_Media createFromParcel(Parcel in) {
            return new AutoValue_FacebookResponse_Media(
                            in.readParcelable(FacebookResponse.Image.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_FacebookResponse_Media[] newArray(int size) {
            return new AutoValue_FacebookResponse_Media[size];
        }
    };

    AutoValue_FacebookResponse_Media(FacebookResponse.Image image
            ) {
        super(image
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null image is accepted here and reads back as null.
        dest.writeParcelable(image(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
