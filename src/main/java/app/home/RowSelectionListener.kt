/*
 * Reacts to item selection in the home rows. For rows 0, 1 and 2 it asks the view model for the
 * next page of serials, collections or favorites once the selection nears the end of the row. Row
 * 2 also logs an analytics event once. The row id decides which list size and which has-more flag
 * are checked, and any other id does nothing.
 */
package app.home

import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.analytics.AmplitudeEvent

class RowSelectionListener(
    private val owner: CollectionsFragment
) : BaseOnItemViewSelectedListener<Any> {
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // The casts expect every selected row to be a ListRow shown by a ListRowPresenter, and any
        // other row type throws.
        val itemPosition = (rowViewHolder as ListRowPresenter.ViewHolder).gridView.selectedPosition
        val rowId = (row as ListRow).id

        // Load the next page once the selection gets close to the end of the row
        when (rowId) {
            0L -> {
                val itemsDiff = 3
                val rowItemsSize = owner.viewModel.filmsItems.size()

                // Paging needs at least 10 items and a position past size minus 3. With 20 items,
                // positions 18 and 19 trigger a load, unless a load is already running or no more
                // pages remain.
                if (rowItemsSize >= 10
                    && itemPosition > rowItemsSize - itemsDiff
                    && !owner.viewModel.isLoading
                    && owner.viewModel.hasMoreSerials
                ) {
                    owner.viewModel.loadSerials(false)
                }
            }
            1L -> {
                val itemsDiff = 3
                val rowItemsSize = owner.viewModel.collectionItems.size()

                if (rowItemsSize >= 10
                    && itemPosition > rowItemsSize - itemsDiff
                    && !owner.viewModel.isLoading
                    && owner.viewModel.hasMoreCollections
                ) {
                    owner.viewModel.loadFavoriteCollections(false)
                }
            }
            2L -> {
                // The favorites event is logged the first time selection in row 2 moves past
                // position 0, and selectedIds records that it was sent.
                if (!owner.selectedIds.contains(rowId) && itemPosition > 0) {
                    owner.viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_FAVORITES)
                    owner.selectedIds.add(rowId)
                }

                val itemsDiff = 3
                val rowItemsSize = owner.viewModel.favoriteItems.size()

                // The same threshold rule applies here, with the favorites size and its has-more
                // flag.
                if (rowItemsSize >= 10
                    && itemPosition > rowItemsSize - itemsDiff
                    && !owner.viewModel.isLoading
                    && owner.viewModel.hasMoreFavorites
                ) {
                    owner.viewModel.loadFavorites(false)
                }
            }
        }
    }
}
