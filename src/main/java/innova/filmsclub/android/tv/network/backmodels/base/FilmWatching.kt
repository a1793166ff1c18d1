/*
 * Describes a watched title: its id, its name, and an optional rating, timeline and video lists.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class FilmWatching(
    var id: Int,
    var name: String,
    var rating: Int?,
    var timeline: Timeline?,
    var list: List<VideoList>?
)
