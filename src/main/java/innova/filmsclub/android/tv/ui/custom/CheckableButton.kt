/*
 * Button that keeps a checked flag, flips it on each click and exposes it as the state_checked
 * drawable state. A click runs performClick, then toggle, then setChecked. setChecked stores the
 * flag, refreshes drawables through onCreateDrawableState and notifies the one registered
 * listener.
 */
package innova.filmsclub.android.tv.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatButton

class CheckableButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(button: CheckableButton, checked: Boolean)
    }

    private var checked = false

    private var dispatchingChange = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    private val checkedDrawableState = intArrayOf(android.R.attr.state_checked)

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // mergeDrawableStates fills the extra slot reserved above; when the button is unchecked,
        // that slot stays empty.
        if (checked) View.mergeDrawableStates(drawableState, checkedDrawableState)
        return drawableState
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick lets click listeners already read the new state.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()

            // Avoid infinite recursions if setChecked() is called from a listener
            if (dispatchingChange) return

            // A nested setChecked from inside the listener updates the state but returns early
            // above, so the listener is not called again for that change.
            dispatchingChange = true
            checkedChangeListener?.onCheckedChanged(this, this.checked)
            dispatchingChange = false
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
