/*
 * Shows the terms screen. On creation it requests data whose result goes to a QR consumer, fills
 * in the site address, and turns the go-to-site text into a clickable link. Between start and stop
 * it follows the progress of an update download held by UpdateManager. It subscribes when a
 * download id exists and clears the progress otherwise.
 */
package innova.filmsclub.android.tv.ui.activity

import android.os.Bundle
import android.widget.TextView
import app.analytics.AmplitudeEvent
import app.analytics.AmplitudeStats
import app.data.realm.clearDownloadProgress
import app.data.realm.dispose
import app.data.realm.styleAsLink
import app.data.realm.subscribeDownloadProgress
import app.filter.RulesErrorHandler
import app.filter.RulesQrConsumer
import app.filter.RulesTermsClickListener
import app.launcher.BrowserLauncher
import app.launcher.Defaults
import app.subscription.UpdateManager
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.utils.Settings
import androidx.fragment.app.FragmentActivity as o_2
import dagger.android.AndroidInjection
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class RulesActivity : o_2() {

    companion object{
        const val NO_FLAGS = 0
    }
    @Inject
    internal lateinit var api: Api

    @Inject
    internal lateinit var redirector: BrowserLauncher

    @Inject
    internal lateinit var downloadController: UpdateManager

    @Inject
    internal lateinit var amplitudeStats: AmplitudeStats

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here injection runs after super.onCreate; the injected api and launcher are first used
        // on the following lines.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_rules)

        // RulesQrConsumer receives the result and RulesErrorHandler.INSTANCE receives any error.
        with(Api.request(api.window4())) {
            subscribe(RulesQrConsumer(this@RulesActivity), RulesErrorHandler.INSTANCE)
        }

        findViewById<TextView>(R.id.urlTv).text = Settings.domen


        with(findViewById<TextView>(R.id.goToSiteTv)) {
            // The link styling and the click listener below are applied to the same goToSiteTv
            // view.
            styleAsLink(this)
        }

        findViewById<TextView>(R.id.goToSiteTv).setOnClickListener(RulesTermsClickListener(this))

    }

    override fun onPause() {
        super.onPause()
        dispose()
    }

    override fun onResume() {
        super.onResume()
        Defaults.rootViewReference = WeakReference(findViewById(R.id.rulesRoot))
        // Logged on every resume, not only on the first opening.
        amplitudeStats.logEvent(AmplitudeEvent.OPEN_TERMS)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription replaces disposable. With no download id, the current disposable and
        // this activity are passed to clearDownloadProgress instead.
        if (downloadController.downloadId != null) disposable = subscribeDownloadProgress(downloadController)
        else clearDownloadProgress(disposable, this)
    }

    override fun onStop() {
        super.onStop()
        // onStart observes the download again.
        disposable?.dispose()
    }
}
