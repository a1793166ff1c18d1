/*
 * Represents a film collection parsed from JSON. SerializedName maps the snake_case keys, and id
 * overrides a CheckId member.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class FilmsCollection(
    override var id: Int,
    @SerializedName("front_page")
    var frontPage: String,
    var poster: String,
    var torrent: List<FilmsAllV21Serializer>?,
    @SerializedName("torrent_count")
    var torrentCount: Int?,
    var meta: Meta?,
    var label: String,
    var slug: String?,
    var description: String?,
    var likes: Int?,
    @SerializedName("updated_date")
    var updatedDate: String?,
    @SerializedName("is_favorite")
    var isFavorite: Boolean
):CheckId() {
    /**
     * Builds a placeholder entry with id -1 and the fixed label. The page and poster are empty
     * strings, the other optional fields are null and isFavorite is false.
     */
    constructor(): this(-1,"","",null,null,null,"Все подборки", null, null, null, null, false)
}
