/*
 * Holds a series count, read by Gson from "series_count", and an optional image string, and moves
 * them through a Parcel in the fixed order count, then image.
 */
package innova.filmsclub.android.tv.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesScheel(@SerializedName("series_count") var seriesCount:Int,
                        var image:String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seriesCount)
        out.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<SeriesScheel> {
        override fun createFromParcel(parcel: Parcel): SeriesScheel {
            // The reads must mirror writeToParcel: readInt for seriesCount first, then readString,
            // which can yield null for image.
            return SeriesScheel(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SeriesScheel?> {
            return arrayOfNulls(size)
        }
    }

}
