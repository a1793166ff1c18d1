/*
 * Shared focus-change callback whose invoke ignores both the view and the flag.
 */
package app.tv.listeners

import android.view.View

object IgnoreFocusAction : (View, Boolean) -> Unit {
    override fun invoke(view: View, hasFocus: Boolean) {
    }
}
