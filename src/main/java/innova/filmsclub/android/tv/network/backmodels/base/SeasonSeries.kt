/*
 * A list of SeriesList items that is Parcelable in form only: its parcel holds one int, so a
 * rebuilt copy starts empty.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList

import java.util.ArrayList

class SeasonSeries : ArrayList<SeriesList>(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the list items are not parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SeasonSeries> {
        override fun createFromParcel(parcel: Parcel): SeasonSeries {
            // Reads the marker back so the parcel position moves past it.
            parcel.readInt()
            // Always returns a new empty list.
            return SeasonSeries()
        }

        override fun newArray(size: Int): Array<SeasonSeries?> {
            return arrayOfNulls(size)
        }
    }
}
