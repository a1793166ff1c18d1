/*
 * Describes one season: torrent id and slug, number, texts, actor ids and images; Gson maps three
 * snake_case keys, and name, originalName, image and poster are nullable.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName(value = "torrent_id")
    var torrentId: Int,

    @SerializedName(value = "torrent_slug")
    var torrentSlug: String,

    var number: Int,

    var name: String?,

    @SerializedName(value = "original_name")
    var originalName: String?,

    var description: String,

    var actors: List<Int>,

    var image: String?,

    var poster: String?
)
