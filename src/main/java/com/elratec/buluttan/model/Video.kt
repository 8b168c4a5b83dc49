/*
 * Carries a video's source and thumbnail strings across Android Parcels. writeToParcel writes
 * source then thumbnail, and createFromParcel must read them back in that same order.
 */
package com.elratec.buluttan.model

import android.os.Parcel
import android.os.Parcelable

data class Video(val source: String? = null, val thumbnail: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(thumbnail)
    }
}
