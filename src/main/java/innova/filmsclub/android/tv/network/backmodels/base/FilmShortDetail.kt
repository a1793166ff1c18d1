/*
 * Gives a film's original name, year and genre. Gson fills it from JSON, and it is parcelled as a
 * string, an int and a string.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilmShortDetail(
    @SerializedName("original_name")
    var originalName: String,
    var year: Int,
    var genre: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalName)
        parcel.writeInt(year)
        parcel.writeString(genre)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilmShortDetail> {
        /**
         * Reads the fields in the order they were written. Each !! throws a NullPointerException
         * if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): FilmShortDetail = FilmShortDetail(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<FilmShortDetail?> = arrayOfNulls(size)
    }
}
