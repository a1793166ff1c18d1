/*
 * Pairs a season id and a device identifier with an optional quality string, maps that string to a
 * VideoQuality, and round-trips all four fields through an Android Parcel.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable

import app.subscription.VideoQuality

data class SerialQuality(
    var pk: Int,
    var seasonId: Int,
    var deviceIdentifier: String,
    var quality: String? = null
) : Parcelable {

    /**
     * Only the exact strings "1080", "720" and "480" match, so null or any other text, such as
     * "1080p", yields Q_AUTO.
     */
    val videoQuality: VideoQuality
        get() = when (this.quality) {
            "1080" -> {
                VideoQuality.Q_1080
            }

            "720" -> {
                VideoQuality.Q_720
            }

            "480" -> {
                VideoQuality.Q_480
            }

            else -> {
                VideoQuality.Q_AUTO
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as pk, seasonId, deviceIdentifier, quality, and createFromParcel must
     * read them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pk)
        out.writeInt(seasonId)
        out.writeString(deviceIdentifier)
        out.writeString(quality)
    }

    companion object CREATOR : Parcelable.Creator<SerialQuality> {
        override fun createFromParcel(parcel: Parcel): SerialQuality {
            // The !! on the third read relies on deviceIdentifier having been written non-null,
            // while quality may come back null.
            return SerialQuality(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SerialQuality?> {
            return arrayOfNulls(size)
        }
    }
}
