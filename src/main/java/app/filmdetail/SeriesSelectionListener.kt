/*
 * Reacts to focus changes between rows of the detail fragment's vertical grid. It logs a one-time
 * analytics event for the reviews row and the recommendations row, and re-aligns the grid window.
 * For a row whose first item is a SeriesList, it writes the index of the film's timeline series
 * into the view model's selectedSeriesData. fragment.pendingIds is the shared set that records
 * which events have already fired.
 */
package app.filmdetail

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AmplitudeEvent
import app.data.realm.dpToPx
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList

class SeriesSelectionListener(private val fragment: FilmDetailFragment) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        val selected = (child as? ItemBridgeAdapter.ViewHolder)?.item as? ListRow
        // Each row id is added to pendingIds after its event is logged, so focusing the same row
        // again logs nothing.
        selected?.id?.let {
            when (it) {
                // reviews row
                4L -> {
                    if (4L !in fragment.pendingIds) {
                        fragment.viewModel.amplitudeStats.logEvent(AmplitudeEvent.VIEW_REVIEWS)
                        fragment.pendingIds.add(4L)
                    }
                }
                // recommendations row
                5L -> {
                    if (5L !in fragment.pendingIds) {
                        fragment.viewModel.amplitudeStats.logEvent(
                            AmplitudeEvent.VIEW_RECOMMENFATIONS
                        )
                        fragment.pendingIds.add(5L)
                    }
                }
            }
        }

        val firstItem = selected?.adapter?.takeIf { it.size() > 0 }?.get(0)
        // Rows past the first align to the window's high edge, and the first row aligns to the low
        // edge, with a 21 dp window offset either way. A row that starts with a SeriesList gets a
        // -116.5 dp item offset; every other row gets 0.
        fragment.verticalGridView.let {
            it.setWindowAlignment(
                if (position > 0) BaseGridView.WINDOW_ALIGN_HIGH_EDGE else BaseGridView.WINDOW_ALIGN_LOW_EDGE
            )
            it.setWindowAlignmentOffset(21f.dpToPx())
            val isSeriesItem = firstItem is SeriesList
            it.setItemAlignmentOffset(if (isSeriesItem) (-116.5f).dpToPx() else 0)
        }
        if (firstItem is SeriesList) {
            fragment.apply {
                // The season comes from the presenter of seasonsAdapter's first item, and
                // selectedSeason is read only if that presenter is a SeasonsPresenter.
                val firstPresenter =
                    seasonsAdapter.takeIf { it.size() > 0 }?.let { it.getPresenter(it.get(0)) }
                val firstDescPresenter = firstPresenter as? SeasonsPresenter
                val firstDescVM = firstDescPresenter?.selectedSeason

                val vm = viewModel
                val vmFilm = vm.filmDetail.value
                // Syncs the selected series only when the focused season equals the timeline
                // season. For example, with timeline series 5 at index 4 of that season's list,
                // the value becomes 4 to false. If no series matches, indexOfFirst gives -1; the 0
                // applies only when the list is null.
                if (vmFilm?.timeline?.season == firstDescVM?.seasonNumber) {
                    val vmLive = vm.selectedSeriesData
                    val timelineLastSeries = vmFilm?.timeline?.series
                    val firstDescSeriesList = firstDescVM?.series
                    val seriesIndex = firstDescSeriesList?.indexOfFirst {
                        it.series == timelineLastSeries
                    } ?: 0
                    vmLive.value = seriesIndex to false
                }
            }
        }
    }
}
