/*
 * Holds one film or series entry that Gson fills from JSON, using the SerializedName keys where
 * they differ from the property names, and that can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two methods must always be edited together. Nested
 * objects are written and read through their own parcel code. Nullable values carry a leading
 * presence int.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Extends CheckId by overriding its id property. Besides id, every property is a var, so a
 * received copy can be changed in place.
 */
data class FilmsAllV21Serializer (
    override var id: Int,
    var film: FilmShortDetail,
    var img: String,
    var name: String,
    var kp: String?,
    var imdb: String?,
    var likes: Int,
    var dislikes: Int,
    var favorite: Boolean?,
    var review: Boolean?,
    var like: Boolean?,
    var dislike: Boolean?,
    var series: Int?,
    var slug: String?,
    var scheel: List<ScheelFilms>?,
    var season: Int?,
    @SerializedName("novelty_image")
    var noveltyImage: String,
    @SerializedName("poster_tv")
    var posterTv: String?,
    var start: Start,
    var categories: List<String>?,
    @SerializedName("baner_image")
    var bannerImage: String?,
    @SerializedName("mobile_baner_slider")
    var mobileBannerSlider: Boolean,
    @SerializedName("mobile_baner_image")
    var mobileBannerImage: String,
    @SerializedName("film_rating")
    var filmRating: FilmRating,
    @SerializedName("seasons_list")
    var seasonsList: String?,
    @SerializedName("seasons_count")
    var seasonsCount: String?,
    @SerializedName("is_my")
    var isMy: Boolean?,
    var synonyms: String?,
    @SerializedName("announcement_time")
    var announcementTime: String?,
    var announcement: Boolean?,
    @SerializedName("timeline_info")
    var timelineInfo: Timeline?,
    @SerializedName("is_film")
    var isFilm: Boolean,
    @SerializedName("last_visit")
    var lastVisitForHistory: String?,
    @SerializedName("max_available_quality")
    var maxAvailableQuality: String?,
    @SerializedName("available_to")
    var availableTo: String?,
    @SerializedName("is_available")
    var isAvailable: Boolean
    ): CheckId(), Parcelable {

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here pairs with one read at the same position in createFromParcel. Adding,
    // removing or reordering a line without the matching read shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        film.writeToParcel(parcel, flags)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(kp)
        parcel.writeString(imdb)
        parcel.writeInt(likes)
        parcel.writeInt(dislikes)
        // Nullable Booleans use a presence flag: null writes a single 0, true writes 1 then 1, and
        // false writes 1 then 0. The reader checks the first int before it reads a second.
        favorite.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        review.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        like.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        dislike.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        // The flag is needed because every int, including 0, is a valid series value. For example,
        // 5 is written as 1, 5, and null is written as 0.
        series.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(p)}}
        parcel.writeString(slug)
        // A present list is written as the flag, then its size, then each element. Two items give
        // 1, 2, item, item. An empty list gives 1, 0, which keeps it distinct from null.
        scheel.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(p.size);p.forEach{it.writeToParcel(parcel,flags)}}}
        season.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(p)}}
        parcel.writeString(noveltyImage)
        parcel.writeString(posterTv)
        start.writeToParcel(parcel, flags)
        // Parcel.writeStringList records a null list as length -1, and createStringArrayList turns
        // that back into null.
        parcel.writeStringList(categories)
        parcel.writeString(bannerImage)
        parcel.writeInt(if (mobileBannerSlider) 1 else 0)
        parcel.writeString(mobileBannerImage)
        filmRating.writeToParcel(parcel, flags)
        parcel.writeString(seasonsList)
        parcel.writeString(seasonsCount)
        isMy.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        parcel.writeString(synonyms)
        parcel.writeString(announcementTime)
        announcement.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (p) 1 else 0)}}
        // Timeline writes itself after the flag. The reader gets Timeline's creator through
        // kotlinx.parcelize's parcelableCreator.
        timelineInfo.let { p -> if (p == null) parcel.writeInt(0) else { parcel.writeInt(1); p.writeToParcel(parcel,flags)}}
        parcel.writeInt(if (isFilm) 1 else 0)
        parcel.writeString(lastVisitForHistory)
        parcel.writeString(maxAvailableQuality)
        parcel.writeString(availableTo)
        parcel.writeInt(if (isAvailable) 1 else 0)
    }

    // Android looks up a Parcelable's creator through the static field named CREATOR, so the
    // companion object must keep that name.
    companion object CREATOR : Parcelable.Creator<FilmsAllV21Serializer> {
        override fun createFromParcel(parcel: Parcel): FilmsAllV21Serializer {
            // Kotlin evaluates constructor arguments left to right, so the reads below consume the
            // parcel in the same order writeToParcel produced it.
            return FilmsAllV21Serializer(
                parcel.readInt(),
                FilmShortDetail.CREATOR.createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else (parcel.readInt()!=0),
                if (parcel.readInt() == 0) null else (parcel.readInt()!=0),
                if (parcel.readInt() == 0) null else (parcel.readInt()!=0),
                if (parcel.readInt() == 0) null else (parcel.readInt()!=0),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                parcel.readString(),
                if (parcel.readInt() ==0) null
                else {
                    // square is the element count written after the presence flag. The loop reads
                    // exactly that many ScheelFilms, and a count of 0 gives an empty list.
                    val square = parcel.readInt()
                    ArrayList<ScheelFilms>(square).apply {
                        var i = 0
                        while (i != square) {
                            add(ScheelFilms.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                },
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                parcel.readString() as String,
                parcel.readString(),
                Start.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList() as MutableList<String>?,
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString() as String,
                FilmRating.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null  else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null  else (parcel.readInt()!=0),
                if (parcel.readInt() == 0) null else parcelableCreator<Timeline>().createFromParcel(parcel),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        /**
         * Used when a parcel holds an array of these objects. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<FilmsAllV21Serializer?> {
            return arrayOfNulls(size)
        }
    }
}
