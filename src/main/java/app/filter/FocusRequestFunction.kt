/*
 * Function object that asks the second view to take focus if it is present. The first view is
 * ignored.
 */
package app.filter

import android.view.View

object FocusRequestFunction : (View?, View?) -> Unit {
    override fun invoke(p1: View?, p2: View?) {
        p2?.requestFocus()
    }
}
