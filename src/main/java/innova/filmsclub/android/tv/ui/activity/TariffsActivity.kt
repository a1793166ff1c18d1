package innova.filmsclub.android.tv.ui.activity

import android.os.Bundle
import app.tv.client.core.BgStore
import app.tv.client.core.BrowserController
import app.tv.client.core.data.DownloadController
import app.analytics.AmplitudeEvent
import app.analytics.AmplitudeStats
import app.filter.TariffsClickListener
import app.filter.TariffsErrorHandler
import app.filter.TariffsQrConsumer
import app.data.realm.applyFocusEffect
import app.data.realm.disposeDownloadSubscription
import app.data.realm.subscribeToDownload
import app.data.realm.unsubscribe
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.utils.Settings
import j.m.b.o_2
import kotlinx.android.synthetic.main.activity_tariffs.*
import m.a.q.b
import java.lang.ref.WeakReference
import javax.inject.Inject

class TariffsActivity : o_2() {

    @Inject
    internal lateinit var api: Api

    @Inject
    internal lateinit var controller: BrowserController

    @Inject
    internal lateinit var downloadController: DownloadController

    @Inject
    internal lateinit var amplitudeStats: AmplitudeStats

    private var subscription: b? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k.h.a.e.a.H(this)
        setContentView(R.layout.activity_tariffs)

        // Sent once per onCreate, so recreating the activity sends the request again. The result
        // and any error go to separate handlers.
        Api.request(api.window4())
            .i(TariffsQrConsumer(this), TariffsErrorHandler)

        urlTv.text = Settings.siteUrl
        goToSiteTv.applyFocusEffect()
        goToSiteTv.setOnClickListener(TariffsClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // A weak reference keeps the root view from outliving this activity through the store.
        BgStore.bg = WeakReference(tariffsRoot)
        // Logged on every resume, so coming back to this screen counts as another open.
        amplitudeStats.logEvent(AmplitudeEvent.OPEN_TARIFFS)
    }

    override fun onStart() {
        super.onStart()
        // A subscription exists only while downloadId is set. When there is none, the one left
        // from an earlier start is disposed.
        if (downloadController.downloadId != null) {
            subscription = subscribeToDownload(this, downloadController)
        } else {
            disposeDownloadSubscription(subscription, this)
        }
    }

}
