/*
 * Holds an episode entry that is passed between player screens as a Parcelable with hand-written
 * parcel code. Each nullable field after poster is written as a 0/1 presence flag followed by its
 * value, and the parcel constructor reads them back in the same order, so both methods must change
 * together. The stream list is prefixed by its element count.
 */
package app.player.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.StreamsList

data class PlayerListItem(
    var label: String? = null,
    var season: Int = 1,
    var series: Int = 1,
    var seriesId: Int = -1,
    var poster: String? = null,
    var timeline: Timeline? = null,
    var stream: List<StreamsList>? = null,
    var shortDuration: Int? = null
): Parcelable {
    /**
     * Elements are read into an ArrayList of nullable StreamsList and then cast to
     * List<StreamsList>, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel): this(
        label = parcel.readString(),
        season = parcel.readInt(),
        series = parcel.readInt(),
        seriesId = parcel.readInt(),
        poster = parcel.readString(),
        timeline = if(parcel.readInt() == 0) null else parcelableCreator<Timeline>().createFromParcel(parcel),
        stream = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<StreamsList?>(size).apply {
                repeat(size) {
                    // This class's loader is used to resolve the StreamsList class named in the
                    // parcel.
                    add(parcel.readParcelable(PlayerListItem::class.java.classLoader))
                }
            }
        } as List<StreamsList>,
        shortDuration = if(parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Returns the first stream whose size is "master", or null when there is no match or no list.
     */
    fun firstStream(): StreamsList? {
        return stream?.find { it.size == "master" }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(season)
        parcel.writeInt(series)
        parcel.writeInt(seriesId)
        parcel.writeString(poster)
        if(timeline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The timeline is written inline without its class name, which matches the
            // parcelableCreator read in the constructor.
            timeline?.writeToParcel(parcel, flags)
        }
        if(stream == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stream?.let {
                parcel.writeInt(it.size)
                // Each element carries its class name, which readParcelable uses on the way back.
                it.forEach { parcel.writeParcelable(it, flags) }
            }
        }
        if(shortDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shortDuration?.let {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerListItem> {
            override fun createFromParcel(parcel: Parcel): PlayerListItem {
                return PlayerListItem(parcel)
            }

            override fun newArray(size: Int): Array<PlayerListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
