/*
 * Wraps a non-null list of FilmsAllV21Serializer entries in a torrent property.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class FilmsCollectionTorrent(
    var torrent: List<FilmsAllV21Serializer>
)
