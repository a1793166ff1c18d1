/*
 * Models one series episode that Gson reads from JSON using the snake_case names and that Android
 * passes between components as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The nullable timelineInfo and shortDuration are each preceded by a
 * 0/1 presence flag. toPlayerListItem turns the episode into the player's list item, and CREATOR
 * is how Android rebuilds it from a Parcel.
 */
package innova.filmsclub.android.tv.network.backmodels.base.nottranslated

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.player.data.PlayerListItem
import com.google.gson.annotations.SerializedName
import innova.filmsclub.android.tv.network.backmodels.base.Timeline

data class SeriesList(
    var id: Int,
    var label: String,
    var description: String = "Неизвестно",
    var stream: List<StreamsList>,
    var film: Int,
    var season: Int,
    var series: Int,
    var poster: String?,
    @SerializedName("poster_mobile")
    var posterMobile: String?,
    @SerializedName("poster_tv")
    var posterTv: String?,
    @SerializedName("timeline_info")
    var timelineInfo: Timeline?,
    @SerializedName("short_duration")
    var shortDuration: Int?
    ) : Parcelable {
    /**
     * Mirrors writeToParcel field by field, so reordering or adding a field on one side without
     * the other shifts every later value. The !! on label and description holds because both are
     * written from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<StreamsList>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // The count written just before the streams decides how many items are read, so an
                // empty list reads none.
                add(parcel.readParcelable(SeriesList::class.java.classLoader)!!)
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Timeline>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }
    /**
     * posterTv wins only when it is non-null and non-empty, so a posterTv of "" gives
     * fallbackPosterTv instead, which may itself be null.
     */
    fun toPlayerListItem(fallbackPosterTv: String? = null): PlayerListItem {
        return PlayerListItem(
            label,
            season,
            series,
            id,
            if (!posterTv.isNullOrEmpty()) {
                posterTv
            } else {
                fallbackPosterTv
            },
            timelineInfo,
            stream,
            shortDuration
        )
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeInt(stream.size)
        stream.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(film)
        parcel.writeInt(season)
        parcel.writeInt(series)
        parcel.writeString(poster)
        parcel.writeString(posterMobile)
        parcel.writeString(posterTv)
        // Writes 0 for a missing Timeline or 1 followed by its fields; the constructor checks this
        // flag before calling Timeline's creator.
        if (timelineInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timelineInfo!!.writeToParcel(parcel, flags)
        }
        // For example, shortDuration 42 writes 1 then 42, while null writes only 0.
        if (shortDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shortDuration!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR. newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SeriesList> {
        override fun createFromParcel(parcel: Parcel): SeriesList {
            return SeriesList(parcel)
        }

        override fun newArray(size: Int): Array<SeriesList?> {
            return arrayOfNulls(size)
        }
    }
}
