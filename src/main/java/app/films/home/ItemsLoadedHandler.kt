package app.films.home

import androidx.leanback.widget.ListRowPresenter
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

/*
 * Appends loaded items to the adapter (clearing it for the first page) and applies a pending selection.
 */
class ItemsLoadedHandler(private val fragment: MainFragment) : (List<FilmsAllV21Serializer>) -> Unit {
    override fun invoke(list: List<FilmsAllV21Serializer>) {
        if (fragment.viewModel.page == 1) {
            fragment.filmsAdapter.clear()
        }
        // Both branches give size(), so new items always go at the end.
        fragment.filmsAdapter.addAll(
            if (fragment.filmsAdapter.size() > 0) fragment.filmsAdapter.size() else 0,
            list
        )

        fragment.viewModel.pageRange?.also { (row, itemPosition) ->
            fragment.setSelectedPosition(row, false, ListRowPresenter.SelectItemViewHolderTask(itemPosition))
        }
        // Cleared even when nothing was pending, so a pending selection applies at most once.
        fragment.viewModel.pageRange = null
    }
}
