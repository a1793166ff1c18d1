package app.filmdetail

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import io.reactivex.Single

class FilmsPagingSource(val api: Api, val filmId: Int) :
    RxPagingSource<Int, Feedback>() {

    override fun getRefreshKey(state: PagingState<Int, Feedback>): Int? {
        // The refresh key is taken from the page closest to the most recently accessed index
        // (the anchor position): its previous key plus one, or its next key minus one
        // if there is no previous key.
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // Example: an anchor in a page with prevKey 2 gives 3; with no prevKey and nextKey 2,
            // it gives 1. With no anchor yet, the result is null.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }

    /**
     * One page of the film's reviews: page 1 when no key is given, the next key only while the
     * server reports a next page.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Feedback>> {
        val page = params.key ?: 1
        return Api.request(api.mobileFeedbacks(page, 10, filmId))
            .map { NextPageMapper(this, page).apply(it) as LoadResult<Int, Feedback> }
            .onErrorReturn { ErrorToResultMapper.INSTANCE.apply(it) as LoadResult<Int, Feedback> }
    }
}
