package app.filmdetail

import androidx.paging.PagingSource
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

class FilmsPagingSourceFactory(private val viewModel: FilmDetailViewModel, private val position: Int) :
    () -> PagingSource<Int, FilmsAllV21Serializer> {
    /**
     * Builds a fresh source on each call, since a paging source cannot be reused after
     * invalidation.
     */
    override fun invoke(): PagingSource<Int, FilmsAllV21Serializer> {
        return FilmsPagingSource(viewModel.api, position)
    }
}
