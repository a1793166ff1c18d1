/*
 * Gives Paging a new FilmsPagingSource each time it asks for one, as Paging requires after each
 * invalidation. The source gets the view model's Api and uses position as the film id whose
 * reviews are paged.
 */
package app.filmdetail

import androidx.paging.PagingSource
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.Feedback

class FilmsPagingSourceFactory(private val viewModel: FilmDetailViewModel, private val position: Int) :
    () -> PagingSource<Int, Feedback> {
    override fun invoke(): PagingSource<Int, Feedback> {
        return FilmsPagingSource(viewModel.api, position)
    }
}
