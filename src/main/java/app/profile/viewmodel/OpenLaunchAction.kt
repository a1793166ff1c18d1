/*
 * Function object that, when invoked, starts LaunchActivity from the given ProfileActivity, so it
 * fits any no-argument callback.
 */
package app.profile.viewmodel

import android.content.Intent
import innova.filmsclub.android.tv.ui.activity.LaunchActivity
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity

class OpenLaunchAction(
    private val activity: ProfileActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, LaunchActivity::class.java))
    }
}
