/*
 * Describes one playable stream by its source, type and size strings, parceled as three strings in
 * that order. getQuality turns the size string into a VideoQuality, and the class is open so it
 * can be subclassed.
 */
package innova.filmsclub.android.tv.network.backmodels.base.nottranslated

import android.os.Parcel
import android.os.Parcelable
import app.subscription.VideoQuality

open class StreamsList(
    var src: String? = null,
    var type : String? = null,
    var size: String? = null,
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        )
    /**
     * Only the exact strings "480", "720" and "1080" match. Null or any other text, such as
     * "1080p", falls back to Q_AUTO.
     */
    fun getQuality(): VideoQuality {
        return when (size) {
            "480" -> VideoQuality.Q_480
            "720" -> VideoQuality.Q_720
            "1080" -> VideoQuality.Q_1080
            else -> VideoQuality.Q_AUTO
        }
    }
    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(type)
        parcel.writeString(size)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<StreamsList> {
        override fun createFromParcel(parcel: Parcel): StreamsList {
            return StreamsList(parcel)
        }

        override fun newArray(size: Int): Array<StreamsList?> {
            return arrayOfNulls(size)
        }
    }
}
