/*
 * Presents a horizontal Leanback list row with extra-small zoom on focus and a HeaderTextPresenter
 * built with 18f. The row's grid has no spacing, margins, item animation or initial prefetch. Rows
 * without a header item have their header view hidden, and the default list select effect is
 * turned off.
 */
package app.filmdetail

import android.widget.LinearLayout
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import app.films.main.HeaderTextPresenter
import app.data.realm.visible

class FilmRowPresenter : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_XSMALL) {
    init {
        headerPresenter = HeaderTextPresenter(18f)
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        val rowVH = holder as ListRowPresenter.ViewHolder
        rowVH.gridView.apply {
            setHorizontalSpacing(0)
            setVerticalSpacing(0)
            setItemAnimator(null)
            layoutAnimation = null
            // Margins are zeroed on the existing params, which are then assigned back so the view
            // picks up the change. The cast throws unless the grid's parent gives it
            // LinearLayout.LayoutParams.
            val newLayoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
                topMargin = 0
                bottomMargin = 0
            }
            layoutParams = newLayoutParams
        }
        hideHeader(rowVH, (item as ListRow))
        rowVH.gridView.initialPrefetchItemCount = 0
        super.onBindRowViewHolder(holder, item)
    }

    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }

    private fun hideHeader(holder: ListRowPresenter.ViewHolder, row: ListRow) {
        if (row.headerItem == null) {
            holder.headerViewHolder.view.visible(false)
        }
    }
}
