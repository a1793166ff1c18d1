/*
 * Lays out the rows of the collection page. It converts the spacing from dp to pixels once. On
 * every bind it then clears the grid's spacing and animations and, for CollectionRow items, sets
 * the header and the side margins before Leanback's own binding runs.
 */
package app.collections

import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import app.data.realm.dpToPx
import app.data.realm.itemMargin
import app.data.realm.setVisible
import app.films.main.HeaderTextPresenter

class CollectionsRowPresenter(horizontalSpacing: Int) :
    ListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM) {

    val horizontalSpacing = horizontalSpacing.dpToPx()

    init {
        headerPresenter = HeaderTextPresenter()
        expandedRowHeight = 0
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        val rowViewHolder = holder as ListRowPresenter.ViewHolder
        // These resets run on every bind because row view holders are recycled between rows.
        rowViewHolder.gridView.setHorizontalSpacing(0)
        rowViewHolder.gridView.itemAnimator = null
        rowViewHolder.gridView.layoutAnimation = null
        rowViewHolder.gridView.setVerticalSpacing(0)
        if (item is CollectionRow) {
            // The margin comes from the first presenter of the row's selector and is added to
            // horizontalSpacing on both sides. For example, at density 2 the 29 dp become 58 px,
            // so an 8 px item margin gives 66 px at each end.
            val collectionPresenter = item.adapter.presenterSelector.presenters[0]
            val margin = collectionPresenter.itemMargin()
            val header = rowViewHolder.headerViewHolder.view
            // A row without a header hides the header view, and a row with one gets the same left
            // padding as the grid.
            if (item.headerItem == null) {
                header.setVisible(false)
            } else {
                header.updatePadding(left = horizontalSpacing)
            }
            (rowViewHolder.gridView.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = margin + horizontalSpacing
                marginEnd = margin + horizontalSpacing
            }.let {
                rowViewHolder.gridView.layoutParams = it
            }
        } else if (item is ListRow) {
            if (item.headerItem == null) {
                rowViewHolder.headerViewHolder.view.setVisible(false)
            }
        }
        super.onBindRowViewHolder(holder, item)
    }

    /**
     * Returning false turns off Leanback's default select effect for this row's items.
     */
    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }
}
