/*
 * Runs the login check request and publishes its progress through loginResultLive, which is
 * exposed read-only as result. checkUser disposes any earlier request before starting a new one,
 * so only the latest input reports back. onCleared disposes the last request together with the
 * view model.
 */
package app.tv.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.launcher.BrowserLauncher
import app.subscription.Resource
import app.subscription.SingleLiveEvent
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.request.CheckUserData
import io.reactivex.disposables.Disposable

class LoginViewModel(
    val api: Api,
    val app: Application,
    redirector: BrowserLauncher,
    @JvmField val amplitudeStats: AmplitudeStats
) : ViewModel() {
    @JvmField val loginResultLive = SingleLiveEvent<Resource<String>>()

    val result: LiveData<Resource<String>> = loginResultLive

    var disposable: Disposable? = null

    fun checkUser(loginCheckValue: String, checkUserData: CheckUserData) {
        disposable?.dispose()
        disposable = Api.request(api.mobileAuthCheckUserData(checkUserData))
            .doOnSubscribe { loginResultLive.value = Resource.pending() }
            .subscribe(
                { loginResultLive.value = Resource.success(loginCheckValue, null) },
                {
                    loginResultLive.value = Resource.error(null, it.message)
                }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
