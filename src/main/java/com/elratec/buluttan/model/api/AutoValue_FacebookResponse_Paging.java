/*
 * Writes the paging links to a Parcel as two strings, previous then next, and CREATOR reads them
 * back in that order. writeString and readString both carry null through, so a paging without a
 * previous link comes back with previous null and next unchanged.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FacebookResponse_Paging extends $AutoValue_FacebookResponse_Paging {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Paging> CREATOR = new Creator<AutoValue_FacebookResponse_Paging>() {
        @Override
        public AutoValue_FacebookResponse_Paging createFromParcel(Parcel in) {
            return new AutoValue_FacebookResponse_Paging(
                            in.readString(), 
                            in.readString()
            );
        }

        @Override
        public AutoValue_FacebookResponse_Paging[] newArray(int size) {
            return new AutoValue_FacebookResponse_Paging[size];
        }
    };

    AutoValue_FacebookResponse_Paging(String previous, String next
            ) {
        super(previous, next
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(previous());
        dest.writeString(next());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
