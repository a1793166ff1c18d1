package innova.filmsclub.android.tv.network.cached

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.GenreView

import io.reactivex.internal.operators.single.SingleJust as g

private var genres : List<GenreView>? = null

// Serves copies of the cached genres; on first load keeps only genres with torrents
fun Api.getGenresCached() = genres?.let { itt ->
    g(itt.map { it.copy() })
} ?: Api.request(mobileGenresView(1, 200, 10)).map {
    it.results.filter { genre -> genre.torrent.isNotEmpty() }
}.doOnSuccess {
    // Genres with an empty torrent are dropped; an empty result still counts as cached.
    genres = it.filter { it.torrent.isNotEmpty() }.map { it.copy() }
}
