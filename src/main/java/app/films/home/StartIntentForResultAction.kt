/*
 * Callback that starts the given Intent for a result, using the fragment's requestCode.
 */
package app.films.home

import android.content.Intent

class StartIntentForResultAction(private val fragment: MainFragment) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        fragment.startActivityForResult(
            it,
            fragment.requestCode
        )
    }
}
