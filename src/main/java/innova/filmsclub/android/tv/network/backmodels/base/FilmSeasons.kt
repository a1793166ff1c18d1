/*
 * Holds a list of VideoList seasons that can be passed as a Parcelable, but it arrives on the
 * other side as an empty list.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

class FilmSeasons(): ArrayList<VideoList>(), Parcelable {

    // Only a marker is written; the list items are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilmSeasons> {
        override fun createFromParcel(parcel: Parcel): FilmSeasons {
            // Consumes the marker so the parcel position stays aligned for whatever is read after
            // it.
            parcel.readInt()
            return FilmSeasons()
        }
        override fun newArray(size: Int): Array<FilmSeasons?> = arrayOfNulls(size)
    }
}
