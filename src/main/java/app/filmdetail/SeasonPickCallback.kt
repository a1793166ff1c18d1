/*
 * Moves the fragment's grid selection to a picked season item, without smooth scrolling.
 */
package app.filmdetail

import androidx.leanback.widget.ListRowPresenter

class SeasonPickCallback(private val fragment: FilmDetailFragment) : (Pair<Int, Boolean?>?) -> Unit {
    override fun invoke(seasonPosition: Pair<Int, Boolean?>?) {
        // This acts only while the selected row is 1 or 2 and a pick is given. When the flag is
        // true, the row below is chosen, so row 2 becomes row 3. The item at the pair's first
        // index is then selected in that row.
        if (fragment.verticalGridView.selectedPosition != 0 && fragment.verticalGridView.selectedPosition < 3 && seasonPosition != null)
            fragment.setSelectedPosition(
                if (seasonPosition.second == true) fragment.verticalGridView.selectedPosition + 1 else fragment.verticalGridView.selectedPosition,
                false,
                ListRowPresenter.SelectItemViewHolderTask(seasonPosition.first)
            )
    }

}
