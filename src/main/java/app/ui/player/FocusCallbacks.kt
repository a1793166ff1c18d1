/*
 * Contract for views that take lambdas for focus search, focus requests in descendants and
 * child-focus changes. setFocusListeners installs all three, and each nullable setter sets or
 * clears one.
 */
package app.ui.player

import android.graphics.Rect
import android.view.View

interface FocusCallbacks {

    fun setFocusListeners(
        onFocusSearchListener: (View?, Int) -> View?,
        onRequestFocusInDescendants: (Int, Rect?) -> Boolean,
        onRequestChildFocus: (View?, View?) -> Unit
    )

    fun setOnFocusSearchListener(listener: ((View?, Int) -> View?)?)
    fun setOnRequestFocusInDescendants(listener: ((Int, Rect?) -> Boolean)?)
    fun setOnRequestChildFocus(listener: ((View?, View?) -> Unit)?)
}
