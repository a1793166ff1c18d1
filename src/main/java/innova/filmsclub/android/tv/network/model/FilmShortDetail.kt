/*
 * Holds a film's original name, year and genre, which Gson fills with the name taken from the
 * "original_name" key, and carries them through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: name, year, genre.
 */
package innova.filmsclub.android.tv.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilmShortDetail(
    @SerializedName("original_name")
    var originalName:String,
    var year:Int,
    var genre:String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originalName)
        out.writeInt(year)
        out.writeString(genre)
    }

    companion object CREATOR : Parcelable.Creator<FilmShortDetail> {
        override fun createFromParcel(parcel: Parcel): FilmShortDetail {
            // Both strings are asserted non-null with !!, so a parcel carrying a null string in
            // either slot throws NullPointerException instead of building the object.
            return FilmShortDetail(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilmShortDetail?> {
            return arrayOfNulls(size)
        }
    }


}
