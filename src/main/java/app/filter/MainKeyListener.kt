/*
 * Key handler for the main screen that returns the view that should receive focus next, as found
 * by MainActivity.findNextFocusView.
 */
package app.filter

import android.view.View
import innova.filmsclub.android.tv.ui.activity.MainActivity

class MainKeyListener(private val mainActivity: MainActivity)  : (View?, Int) -> View? {

    override fun invoke(view: View?, keyCode: Int): View? {

        // 66 is KeyEvent.KEYCODE_ENTER. The navigation is hidden before the focus search runs.
        if (keyCode == 66) {
            mainActivity.hideNavigation()
        }

        return MainActivity.findNextFocusView(view, keyCode, mainActivity)
    }
}
