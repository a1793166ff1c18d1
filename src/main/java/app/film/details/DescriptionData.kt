/*
 * Wraps one description string as a Parcelable so it can be stored in a Bundle. writeToParcel and
 * CREATOR must write and read the same single string.
 */
package app.film.details

import android.os.Parcel
import android.os.Parcelable

class DescriptionData(val description: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptionData> =
                object : Parcelable.Creator<DescriptionData> {
                    override fun createFromParcel(parcel: Parcel): DescriptionData {
                        // description is non-null, so a null string read back throws here instead
                        // of building the object.
                        return DescriptionData(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<DescriptionData?> {
                        return arrayOfNulls(size)
                    }
                }
    }

}
