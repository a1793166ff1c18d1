/*
 * Carries a film's rating and vote amount, parcelled as an int followed by a float.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

data class FilmRating(
    var amount: Int,
    var rating : Float
): Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeFloat(rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilmRating> {
        override fun createFromParcel(parcel: Parcel): FilmRating {
            // Reads in the same order that writeToParcel writes, so reordering either side would
            // misread both values.
            return FilmRating(parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<FilmRating?> {
            return arrayOfNulls(size)
        }
    }
}
