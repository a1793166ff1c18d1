/*
 * Logs the close, sets result code -200 on the hosting PlayerActivity and finishes it, and can be
 * called as a plain function.
 */
package app.player

import app.data.realm.log
import innova.filmsclub.android.tv.ui.activity.PlayerActivity

class ClosePlayerFunction(private val fragment: PlayerFragment): (() -> Unit) {
    override fun invoke() {
        fragment.log("Player close")
        (fragment.activity as PlayerActivity).setResult(-200)
        (fragment.activity as PlayerActivity).finish()
    }
}
