/*
 * Image button with the same checked-state handling as CheckableButton, plus a toggleOnClick
 * switch. With the switch on, a click flips the flag through toggle and setChecked. With it off,
 * only callers of setChecked change it. Each change refreshes the state_checked drawable state,
 * and each change made outside a listener callback reaches the single listener.
 */
package innova.filmsclub.android.tv.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageButton

public class CheckableImageButton(context: Context, attrs: AttributeSet?)
    : AppCompatImageButton(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(button: CheckableImageButton, checked: Boolean)
    }

    private var checked = false
    private var dispatchingChange = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    /**
     * When false, a click leaves the checked state alone and only setChecked changes it.
     */
    var toggleOnClick = true

    private val checkedDrawableState = intArrayOf(android.R.attr.state_checked)

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot beyond what callers asked for is reserved, so mergeDrawableStates has room for
        // state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(drawableState, checkedDrawableState)
        return drawableState
    }

    override fun performClick(): Boolean {
        // The flag flips before super.performClick, so click listeners see the updated value.
        if (toggleOnClick) toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()

            // Avoid infinite recursions if setChecked() is called from a listener
            if (dispatchingChange) return

            dispatchingChange = true
            checkedChangeListener?.onCheckedChanged(this, this.checked)
            dispatchingChange = false
        }
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
