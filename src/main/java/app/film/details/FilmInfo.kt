/*
 * Carries the film fields that the details screen shows, as a Parcelable so they can go into
 * fragment arguments. The Parcel constructor reads the values back in exactly the order
 * writeToParcel writes them: five strings, then an int flag.
 */
package app.film.details

import android.os.Parcel
import android.os.Parcelable

class FilmInfo(val genres: String,
               val year: String,
               val country: String,
               val description: String,
               val producers: String,
               val isAvailable: Boolean
) : Parcelable {

    /**
     * Each readString is forced non-null, so a parcel with a missing string throws instead of
     * producing a FilmInfo.
     */
    constructor(parcel: Parcel) : this(  //genres: String
        parcel.readString()!!, //year:String
        parcel.readString()!!, //country:String
        parcel.readString()!!, //description: String,
        parcel.readString()!!, //producers: String,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(genres)
        out.writeString(year)
        out.writeString(country)
        out.writeString(description)
        out.writeString(producers)
        // The boolean is stored as an int: true is 1 and false is 0. On reading, any non-zero
        // value becomes true.
        out.writeInt(if (isAvailable) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilmInfo> =
            object : Parcelable.Creator<FilmInfo> {
                override fun createFromParcel(parcel: Parcel): FilmInfo {
                    return FilmInfo(parcel)
                }

                override fun newArray(size: Int): Array<FilmInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
