package app.filmdetail

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

class FilmsPagingSource(val api: Api, val anchorPosition: Int) :
    RxPagingSource<Int, FilmsAllV21Serializer>() {

    override fun getRefreshKey(state: PagingState<Int, FilmsAllV21Serializer>): Int? {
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
}
