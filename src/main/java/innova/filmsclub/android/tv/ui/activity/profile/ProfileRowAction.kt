/*
 * Click action for the profile rows, picked by the index set in ProfileActivity.onCreate: 0 opens
 * tariffs, 1 opens rules, 2 unbinds the device and logs out, 3 opens player settings and 4 starts
 * the update.
 */
package innova.filmsclub.android.tv.ui.activity.profile

import android.content.Intent
import app.profile.viewmodel.SettingsClearRunnable
import app.profile.viewmodel.ProfileErrorConsumer
import app.profile.viewmodel.OpenLaunchAction
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.activity.RulesActivity
import innova.filmsclub.android.tv.ui.activity.TariffsActivity

class ProfileRowAction(private val index: Int, private val activity: ProfileActivity) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                activity.startActivity(Intent(activity, TariffsActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, RulesActivity::class.java))
            }
            2 -> {
                val viewModel = activity.viewModel
                val launchAction = OpenLaunchAction(activity)
                // authLogoutPost is sent only after deleteMobileDevice completes; a failure in
                // either request skips SettingsClearRunnable and goes to ProfileErrorConsumer
                // instead.
                val logoutDisposable = Api.request(viewModel.api.deleteMobileDevice())
                    .andThen(Api.request(viewModel.api.authLogoutPost()))
                    .subscribe(SettingsClearRunnable(viewModel, launchAction), ProfileErrorConsumer.INSTANCE)
                // The disposable is kept in the view model's container, so the request is tied to
                // the view model rather than to the clicked row.
                viewModel.disposables.add(logoutDisposable)
            }
            3 -> {
                activity.startActivity(Intent(activity, ProfilePlayerSettingsActivity::class.java))
            }
            4 -> {
                activity.checkPermissionsAndUpdate()
            }
            else -> error("")
        }
    }

}
