/*
 * Holds a name with an optional color and image, made Parcelable by hand.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

data class ScheelFilms (
    var name: String,
    var color: String?,
    var image: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(color)
        out.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<ScheelFilms> {
        override fun createFromParcel(parcel: Parcel): ScheelFilms {
            // The !! throws if the name read back is null.
            return ScheelFilms(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ScheelFilms?> {
            return arrayOfNulls(size)
        }
    }
}
