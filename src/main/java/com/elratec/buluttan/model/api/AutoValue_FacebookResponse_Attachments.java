/*
 * Lets an attachments object, a list of Data entries, be written to an Android Parcel.
 * writeToParcel stores the list with writeList and CREATOR rebuilds it with readArrayList, so
 * these two calls must stay paired.
 */
package com.elratec.buluttan.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_FacebookResponse_Attachments extends $AutoValue_FacebookResponse_Attachments {
    public static final Parcelable.Creator<AutoValue_FacebookResponse_Attachments> CREATOR = new Creator<AutoValue_FacebookResponse_Attachments>() {
        @Override
        public AutoValue_FacebookResponse_Attachments createFromParcel(Parcel in) {
            // The Data class loader is passed so that each element, written as a Parcelable, can
            // be found and rebuilt.
            return new AutoValue_FacebookResponse_Attachments(
                            in.readArrayList(FacebookResponse.Data.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_FacebookResponse_Attachments[] newArray(int size) {
            return new AutoValue_FacebookResponse_Attachments[size];
        }
    };

    AutoValue_FacebookResponse_Attachments(List<FacebookResponse.Data> data
            ) {
        super(data
                );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeList(data()
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
