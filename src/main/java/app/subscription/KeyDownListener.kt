package app.subscription

import android.view.KeyEvent
import android.view.View

/**
 * A content fragment that handles the activity's key presses first; true consumes the key.
 */
interface KeyDownListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent?, view: View?): Boolean
}
