/*
 * Compact torrent record in which img, kp, imdb, slug and scheel may be null, but filmRating is
 * required.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class ShortTorrent(
    var id: Int,
    var name: String,
    var img: String?,
    var kp: String?,
    var imdb: String?,
    var slug: String?,
    var scheel: List<ScheelFilms>?,
    var filmRating: FilmRating
)
