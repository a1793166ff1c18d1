/*
 * Fetches the APK list with Api.request(api.apk()) and passes it to an ApksActionConsumer built
 * from the caller's callback, with errors going to DeviceErrorConsumer. Each subscription goes
 * into a CompositeDisposable that onCleared disposes, which stops a pending request once the view
 * model is cleared.
 */
package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.launcher.BrowserLauncher
import app.subscription.SubscriptionManager
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.Apks
import io.reactivex.disposables.CompositeDisposable

class ApkViewModel(
    val api: Api,
    app: Application,
    redirector: BrowserLauncher,
    val checkSubscriptionWrapper: SubscriptionManager,
    val amplitudeStats: AmplitudeStats
) : ViewModel() {
    var disposables = CompositeDisposable()


    override fun onCleared() {
        disposables.dispose()
    }


    fun loadApks(action: (apks: Apks) -> Unit) {
        val request = Api.request(api.apk()).subscribe(ApksActionConsumer(action), DeviceErrorConsumer.INSTANCE)
        disposables.add(request)
    }


}
