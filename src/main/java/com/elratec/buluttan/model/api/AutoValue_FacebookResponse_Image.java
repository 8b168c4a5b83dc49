/*
 * Writes an image to a Parcel as width, height, then source string, and CREATOR reads the three
 * values back in that order. Both ints go in untagged, so reversing the reads on one side would
 * silently swap width and height instead of failing.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FacebookResponse_Image extends $AutoValue_FacebookResponse_Image {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Image> CREATOR = new Creator<AutoValue_FacebookResponse_Image>() {
        @Override
        public AutoValue_FacebookResponse_Image createFromParcel(Parcel in) {
            return new AutoValue_FacebookResponse_Image(
                            in.readInt(), 
                            in.readInt(), 
                            in.readString()
            );
        }

        @Override
        public AutoValue_FacebookResponse_Image[] newArray(int size) {
            return new AutoValue_FacebookResponse_Image[size];
        }
    };

    AutoValue_FacebookResponse_Image(int width, int height, String src
            ) {
        super(width, height, src
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(width());
        dest.writeInt(height());
        dest.writeString(src());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
