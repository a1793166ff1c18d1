package innova.filmsclub.android.tv.network.cached

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection

import io.reactivex.internal.operators.single.SingleJust as g


/**
 * Null means not loaded yet; it is shared by every caller for the process lifetime.
 */
private var collections : List<FilmsCollection>? = null

// Serves the cached list if present, otherwise loads it once and caches the result
fun Api.getCollectionsCached() = collections?.let { it: List<FilmsCollection> ->
    g(it)
} ?: Api.request(filmsCollection(1, 200)).map {
    it.results
}.doOnSuccess {
    // Even an empty list is non-null, so later calls take the cached branch.
    collections = it.toMutableList()
}
