/*
 * Writes a Data entry to a Parcel as its type string followed by its media, and CREATOR reads them
 * back in that same order. A Parcel carries no field names, so changing the order on only one side
 * would mix up the values.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FacebookResponse_Data extends $AutoValue_FacebookResponse_Data {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Data> CREATOR = new Creator<AutoValue_FacebookResponse_Data>() {
        @Override
        public AutoValue_FacebookResponse_Data createFromParcel(Parcel in) {
            return new AutoValue_FacebookResponse_Data(
                            in.readString(), 
                            in.readParcelable(FacebookResponse.Media.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_FacebookResponse_Data[] newArray(int size) {
            return new AutoValue_FacebookResponse_Data[size];
        }
    };

    AutoValue_FacebookResponse_Data(String type, FacebookResponse.Media media
            ) {
        super(type, media
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(type());
        // Media is written as a nested Parcelable with its class name, so a null media reads back
        // as null.
        dest.writeParcelable(media(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
