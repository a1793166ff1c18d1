/*
 * ConstraintLayout whose focus handling can be overridden from outside through three optional
 * lambdas, set together via setFocusListeners or one by one. focusSearch and
 * onRequestFocusInDescendants use a lambda's answer when one is set and fall back to the layout's
 * default otherwise. requestChildFocus always runs the default and then reports the move to its
 * lambda. Passing null to a setter restores the default behaviour for that hook.
 */
package innova.filmsclub.android.tv.ui.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.player.FocusCallbacks

class CustomConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    FocusCallbacks {

    private var onFocusSearchListener: ((focused: View?, direction: Int) -> View?)? = null
    private var onRequestFocusInDescendantsListener: ((direction: Int, previouslyFocusedRect: Rect?) -> Boolean)? =
        null
    private var onRequestChildFocusListener: ((child: View?, focused: View?) -> Unit)? = null

    fun getOnFocusSearchListener() = onFocusSearchListener

    fun getOnRequestChildFocus() = onRequestChildFocusListener

    fun getOnRequestFocusInDescendants() = onRequestFocusInDescendantsListener

    override fun focusSearch(focused: View?, direction: Int): View? {
        // A null result from the listener, or no listener at all, falls back to the default
        // search.
        return onFocusSearchListener?.invoke(focused, direction)
            ?: super.focusSearch(focused, direction)
    }

    /**
     * The listener returns a non-null Boolean, so once set it fully replaces the default; the
     * default runs only while no listener is set.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) =
        onRequestFocusInDescendantsListener?.invoke(direction, previouslyFocusedRect)
            ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)

    override fun requestChildFocus(child: View?, focused: View?) {
        // The default runs first, so the listener is notified after the layout has updated its own
        // focused-child bookkeeping.
        super.requestChildFocus(child, focused)
        onRequestChildFocusListener?.invoke(child, focused)
    }

    override fun setFocusListeners(
        onFocusSearchListener: (focused: View?, direction: Int) -> View?,
        onRequestFocusInDescendants: (direction: Int, previouslyFocusedRect: Rect?) -> Boolean,
        onRequestChildFocus: (child: View?, focused: View?) -> Unit
    ) {
        setOnFocusSearchListener(onFocusSearchListener)
        setOnRequestFocusInDescendants(onRequestFocusInDescendants)
        setOnRequestChildFocus(onRequestChildFocus)
    }

    override fun setOnFocusSearchListener(listener: ((focused: View?, direction: Int) -> View?)?) {
        onFocusSearchListener = listener
    }

    override fun setOnRequestFocusInDescendants(listener: ((direction: Int, previouslyFocusedRect: Rect?) -> Boolean)?) {
        onRequestFocusInDescendantsListener = listener
    }

    override fun setOnRequestChildFocus(listener: ((child: View?, focused: View?) -> Unit)?) {
        onRequestChildFocusListener = listener
    }
}
