/*
 * Season record holding its torrent list and an optional visualName alongside id, name and slug.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class SeasonView(
    var id: Int,
    var name: String,
    val slug: String,
    val views: String,
    val torrent: List<ShortTorrent>,
    var visualName: String?
)
