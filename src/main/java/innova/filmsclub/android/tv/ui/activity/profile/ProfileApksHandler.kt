/*
 * Callback for viewModel.loadApks that stores the APK on ProfileActivity when its version is
 * newer; mode 0 only stores it, and mode 1 also calls cancelUpdate to show the update button.
 */
package innova.filmsclub.android.tv.ui.activity.profile

import app.data.realm.isNewerVersion
import innova.filmsclub.android.tv.network.backmodels.base.Apks

class ProfileApksHandler(private val mode: Int, private val activity: ProfileActivity) : (Apks) -> Unit {

    override fun invoke(apks: Apks) {
        when (mode) {
            0 -> {
                if (apks.version.isNewerVersion()) {
                    activity.lastApk = apks
                }
            }
            1 -> {
                if (apks.version.isNewerVersion()) {
                    activity.lastApk = apks
                    activity.cancelUpdate()
                }
            }
            else -> error("")
        }
    }

}
