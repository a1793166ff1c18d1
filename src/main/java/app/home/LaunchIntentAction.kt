/*
 * Starts an intent for result from the fragment, with its screenId as the request code.
 */
package app.home

import android.content.Intent

internal class LaunchIntentAction(
    private val fragment: CollectionsFragment
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, fragment.screenId)
    }
}
