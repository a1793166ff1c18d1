/*
 * Carries a name and an optional color through a Parcel, writing and reading them in the same
 * order: name, then color.
 */
package innova.filmsclub.android.tv.network.model

import android.os.Parcel
import android.os.Parcelable

data class ScheelFilms(var name:String,var color:String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(color)
    }


    companion object CREATOR : Parcelable.Creator<ScheelFilms> {
        override fun createFromParcel(parcel: Parcel): ScheelFilms {
            // name is forced non-null with !!, while color keeps a null read as null, matching its
            // nullable type.
            return ScheelFilms(parcel.readString()!! , parcel.readString())
        }

        override fun newArray(size: Int): Array<out ScheelFilms?> {
            return arrayOfNulls(size)
        }
    }


}
