package app.ui.fragment

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base fragment with added functionality.
 * Override [onKeyDown] for making custom navigation for keys
 */
open class ScreenFragment(layoutRes: Int) : Fragment(layoutRes) {
    /**
     * The default returns false for every key; subclasses override to claim keys.
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?, view: View?) = false
}
