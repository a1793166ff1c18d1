/*
 * Carries a season and series number pair through an Android Parcel as two ints.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

data class Start(var season: Int, var series: Int) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Season is written before series, and createFromParcel reads them in that same order, so
     * changing either side would swap the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(season)
        out.writeInt(series)
    }

    companion object CREATOR : Parcelable.Creator<Start> {
        override fun createFromParcel(parcel: Parcel): Start {
            return Start(
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Start?> {
            return arrayOfNulls(size)
        }
    }
}
