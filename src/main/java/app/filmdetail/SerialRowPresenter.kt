/*
 * Row presenter for the detail screen's lists. It zooms focused items slightly and turns off the
 * default select effect. At bind it removes grid spacing and animations and hides the header of
 * rows that have no header item. For CollectionRow rows it indents the header by a side padding
 * and widens the grid margins by that padding plus the first presenter's horizontal margin. All of
 * this runs before the superclass bind.
 */
package app.filmdetail

import android.widget.LinearLayout
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import app.collections.CollectionRow
import app.data.realm.dpToPx
import app.data.realm.horizontalMargin
import app.data.realm.setVisible
import app.films.main.HeaderTextPresenter as HeaderIconSimplePresenter

class SerialRowPresenter(startPadding: Int, verticalPaddingDp: Float = 21f) :
    ListRowPresenter(FocusHighlight.ZOOM_FACTOR_XSMALL) {

    /**
     * Converted from dp once at construction, then used both for the header's start padding and
     * for the grid margins.
     */
    val sidePadding = dpToPx(startPadding)

    init {
        headerPresenter = HeaderIconSimplePresenter(verticalPaddingDp)
        expandedRowHeight = 0
    }

    override fun isUsingDefaultListSelectEffect(): Boolean = false

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        (holder as ListRowPresenter.ViewHolder).also {
            with(it.gridView) {
                horizontalSpacing = 0
                verticalSpacing = 0

                itemAnimator = null
                layoutAnimation = null
            }

            if (item is CollectionRow) {
                // The margin comes only from the first presenter in the row's selector, even if
                // the row uses other presenters.
                val defId = item.adapter.presenterSelector.presenters[0]
                val boxMargin = defId.horizontalMargin()

                it.headerViewHolder.view.apply {
                    if (item.headerItem == null) {
                        setVisible(false)
                    } else {
                        // Only the start padding changes, and the other sides keep their current
                        // values.
                        setPadding(
                            sidePadding,
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }
                }

                with(it.gridView) {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        // e.g. a side padding of 20 px and a box margin of 8 px give 28 px on each
                        // side.
                        marginStart = sidePadding + boxMargin
                        marginEnd = sidePadding + boxMargin
                    }.let { layoutParams = it }
                }
            } else if (item is ListRow) {
                if (item.headerItem == null) {
                    it.headerViewHolder.view.setVisible(false)
                }
            }
        }

        // Called last, after the spacing, header and margin changes are in place.
        super.onBindRowViewHolder(holder, item)
    }

}
