/*
 * Launches the given intent from the fragment with startActivityForResult, using the fragment's
 * requestCode.
 */
package app.filmdetail

import android.content.Intent

class StartActivityCallback(private val fragment: FilmDetailFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        with(fragment) { startActivityForResult(intent, requestCode) }
    }

}
