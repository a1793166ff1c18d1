/*
 * Shows the tariffs screen. On create it fetches api.window4() through Api.request, passing the
 * result to TariffsQrConsumer and any error to TariffsErrorHandler. It also shows Settings.domen
 * and wires the go-to-site button with a focus effect and TariffsClickListener. Each resume
 * registers tariffsRoot in Defaults and logs OPEN_TARIFFS. Start and pause handle the download
 * subscription the same way as the sort screen.
 */
package innova.filmsclub.android.tv.ui.activity

import android.os.Bundle
import app.launcher.Defaults
import app.launcher.BrowserLauncher
import app.subscription.UpdateManager as DownloadController
import app.analytics.AmplitudeEvent
import app.analytics.AmplitudeStats
import app.filter.TariffsClickListener
import app.filter.TariffsErrorHandler
import app.filter.TariffsQrConsumer
import app.data.realm.applyFocusEffect
import app.data.realm.disposeDownloadSubscription
import app.data.realm.subscribeToDownload
import app.data.realm.unsubscribe
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.utils.Settings
import androidx.fragment.app.FragmentActivity as o_2
import kotlinx.android.synthetic.main.activity_tariffs.*
import io.reactivex.disposables.Disposable as b
import java.lang.ref.WeakReference
import javax.inject.Inject

class TariffsActivity : o_2() {

    companion object {
        const val defaultIndex = 0
    }

    @Inject
    internal lateinit var api: Api

    @Inject
    internal lateinit var redirector: BrowserLauncher

    @Inject
    internal lateinit var downloadController: DownloadController

    @Inject
    internal lateinit var amplitudeStats: AmplitudeStats

    private var subscription: b? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the request below, because api is lateinit and throws if it is
        // read uninitialised.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_tariffs)

        Api.request(api.window4())
            .subscribe(TariffsQrConsumer(this), TariffsErrorHandler.INSTANCE)

        // The domain text is read at creation only, so a later change to Settings.domen is not
        // shown until the activity is recreated.
        urlTv.text = Settings.domen
        goToSiteTv.applyFocusEffect()
        goToSiteTv.setOnClickListener(TariffsClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        Defaults.rootViewReference = WeakReference(tariffsRoot)
        // Logging happens on every resume rather than once, so coming back to this screen from
        // another one counts as a new open.
        amplitudeStats.logEvent(AmplitudeEvent.OPEN_TARIFFS)
    }

    override fun onStart() {
        super.onStart()
        // With a download id the returned Disposable is stored. Otherwise the stored one, possibly
        // null, is passed to disposeDownloadSubscription.
        if (downloadController.downloadId != null) {
            subscription = subscribeToDownload(this, downloadController)
        } else {
            disposeDownloadSubscription(subscription, this)
        }
    }

}
