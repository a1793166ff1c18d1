/*
 * Holds one timeline entry (optional id, percent, date, season, series, quality, user, duration
 * and two labels, plus non-null time and film) and implements both Realm's RealmModel, imported as
 * v_2, and Parcelable. Every constructor parameter has a default, so the class can also be built
 * with no arguments. Parceling writes nullable numbers as a presence flag followed by the value,
 * and createFromParcel reads the same sequence back in constructor-argument order.
 */
package innova.filmsclub.android.tv.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmModel as v_2

/**
 * time starts at 0 and film at -1 when not supplied, so these two fields are never null.
 */
open class TimelineNetworkModel(
    var id:Int? = null,
    var percent: Float? = null,
    var date: String? = null,
    var season: Int? = null,
    var series: Int? = null,
    var time: Int = 0,
    var quality: String? = null,
    var user: Int? = null,
    var film: Int = -1,
    var duration:Int? = null,
    @SerializedName("series_label")
    var seriesLabel:String? = null,
    @SerializedName("season_label")
    var seasonLabel:String? = null
    ):v_2,Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (id == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(id!!)
            }

            if (percent == null)
                writeInt(0)
            else {
                writeInt(1)
                writeFloat(percent!!)
            }

            // Strings carry no separate flag, because Parcel.writeString already records null and
            // readString returns it.
            writeString(date)

            if (season == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(season!!)
            }

            if (series == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(series!!)
            }

            // time and film are non-nullable, so they are written directly without a flag.
            writeInt(time)

            writeString(quality)

            if (user == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(user!!)
            }

            writeInt(film)

            if (duration == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(duration!!)
            }

            writeString(seriesLabel)
            writeString(seasonLabel)

        }

    }

    companion object CREATOR : Parcelable.Creator<TimelineNetworkModel> {
        override fun createFromParcel(parcel: Parcel): TimelineNetworkModel {
            // Arguments are evaluated left to right, so each flag is read before its value, and
            // the value is read only when the flag is not 0. For example, a null id writes just 0,
            // and the read here yields null without consuming another int, which keeps the later
            // reads aligned.
            return TimelineNetworkModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TimelineNetworkModel?> {
            return arrayOfNulls(size)
        }
    }

}
