/*
 * Builds the query for one page of the film list from FilmsViewModel's ordering, novelty and
 * currentFilter. It then sends the query through Api.request(api.mobileFilms(...)). Each page asks
 * for 10 items. currentFilter must already be set, since reading the lateinit throws otherwise.
 */
package app.films.ui

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.NextPrevList
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import io.reactivex.Single

class FilmsPageQuery(private val viewModel: FilmsViewModel) : (Int) -> Single<NextPrevList<FilmsAllV21Serializer>> {
    override fun invoke(page: Int): Single<NextPrevList<FilmsAllV21Serializer>> {
        val vm = viewModel
        val params = hashMapOf<String, Any>(
            "page" to page,
            "page_size" to 10,
            "ordering" to vm.ordering,
        )
        // With "novelty" ordering, novelty is always sent, even 0. Otherwise it is sent only when
        // positive, so novelty 2 under "popularity" is sent and 0 is left out.
        if (vm.ordering == "novelty") {
            params["novelty"] = vm.novelty
        } else {
            if (vm.novelty > 0) params["novelty"] = vm.novelty
        }
        // Ids are joined with the default ", ", so genres 3 and 7 give "3, 7". A null or empty
        // list adds no key.
        vm.currentFilter.genres?.map { it.id }?.joinToString()?.takeIf { it.isNotEmpty() }?.let {
            params["genres"] = it
        }
        vm.currentFilter.countryOriginal?.map { it.id }?.joinToString()?.takeIf { it.isNotEmpty() }?.let {
            params["country_original"] = it
        }
        // Ranges are joined with "|", so ranges a and b give "a|b".
        vm.currentFilter.yearRanges?.joinToString(separator = "|")?.takeIf { it.isNotEmpty() }?.let {
            params["years"] = it
        }
        val category = vm.currentFilter.category
        if (!category.isNullOrEmpty()) {
            params["category"] = category
        }
        return Api.request(vm.api.mobileFilms(params))
    }
}
