/*
 * Holds the API, the application and the request subscriptions for the binding screen. It also
 * holds the code and QR callbacks, which the fragment must assign before any request completes.
 */
package app.tv.login

import android.app.Application
import androidx.lifecycle.ViewModel
import app.launcher.BrowserLauncher
import innova.filmsclub.android.tv.network.Api
import io.reactivex.disposables.CompositeDisposable

class BindDeviceViewModel(
    @JvmField val api: Api,
    val app: Application,
    redirector: BrowserLauncher
) : ViewModel() {
    lateinit var onCodeReceived: (String) -> Unit
    lateinit var onQrReceived: (String, String) -> Unit
    var disposables = CompositeDisposable()
}
