/*
 * A horizontal Leanback grid meant to hold one presenter-rendered item. setPresenterAdapter builds
 * an item bridge adapter holding a single Unit entry, with browse-style zoom when focused. The
 * view reports itself focused while any child holds focus, and it turns down focus requests
 * whenever it is not visible.
 */
package innova.filmsclub.android.tv.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ArrayObjectAdapter as c_2
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter as z
import androidx.leanback.widget.Presenter as v0

class SingleFocusableView(context: Context, attrs: AttributeSet): HorizontalGridView(context, attrs) {

    fun setPresenterAdapter(presenter: v0, zoomIndex: Int) {
        setAdapter(
            z().apply {
                val objectAdapter = c_2(presenter)
                // zoomIndex is passed as the focus zoom factor. The false argument turns off
                // dimming of unfocused items.
                FocusHighlightHelper.setupBrowseItemFocusHighlight(this, zoomIndex, false)
                setAdapter(objectAdapter)
                // On the new adapter size() is 0, so this adds exactly one item, Unit, which the
                // presenter binds.
                objectAdapter.add(objectAdapter.size(), Unit)
            }
        )
    }

    /**
     * Callers checking isFocused get true while the child item holds focus, not only when the grid
     * itself does.
     */
    override fun isFocused(): Boolean = super.isFocused() || focusedChild != null

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // When the view is INVISIBLE or GONE, the request returns false without trying to take
        // focus.
        if (visibility == View.VISIBLE) {
            return super.requestFocus(direction, previouslyFocusedRect)
        }
        return false
    }
}
