/*
 * Removes the reviews row from the fragment's rows adapter once the source's append state reports
 * the end of pagination while the reviews adapter is still empty. This way a film without reviews
 * shows no empty row.
 */
package app.filmdetail

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadStateListener(private val fragment: FilmDetailFragment) :
    (CombinedLoadStates) -> Unit {

    override fun invoke(loadState: CombinedLoadStates) {
        val refreshState = loadState.source.append
        if (refreshState is LoadState.NotLoading && refreshState.endOfPaginationReached &&
            fragment.reviewsAdapter.size() == 0
        ) {
            fragment.rowsAdapter.remove(fragment.reviewsList)
        }
    }
}
