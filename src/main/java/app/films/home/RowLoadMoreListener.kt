/*
 * Asks the view model for more serials as the D-pad selection nears the end of the paged row.
 */
package app.films.home

import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

class RowLoadMoreListener(val fragment: MainFragment) : BaseOnItemViewSelectedListener<Any> {

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Both casts require a ListRowPresenter holder and a ListRow; anything else throws.
        val selectedPosition = (rowViewHolder as ListRowPresenter.ViewHolder).gridView.selectedPosition
        if ((row as ListRow).id == 1L) {
            // Example: with 10 items, selecting position 8 or 9 starts a load, but only while no
            // load is running and initialLoad is true.
            if (fragment.filmsAdapter.size() >= 10 && selectedPosition > fragment.filmsAdapter.size() - 3 && !fragment.viewModel.loadingMore && fragment.viewModel.initialLoad) {
                fragment.viewModel.loadMoreSerials(true)
            }
        }
    }

}
