/*
 * Shows a screen for the tariff problem passed in the "problem" extra, using the frozen layout for
 * FROZEN and the general layout for every other type. CUSTOM problems take their QR image, texts
 * and button label from extraError. The other types load a QR code through api.window4. While
 * resumed, FROZEN and NOT_PAID poll the full subscription info through subscriptionChecker and
 * pass filtered results to MainNavigator. onStop ends the requests and the polling.
 */
package innova.filmsclub.android.tv.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import app.data.realm.ViewUtils
import app.filter.MainNavigator
import app.filter.NoTariffActionClickListener
import app.filter.NoTariffErrorLogger
import app.filter.NoTariffErrorSubscriber
import app.filter.NoTariffToMainNavigator
import app.filter.ProblemType
import app.filter.QrCodeBinder
import app.filter.TariffProblem
import app.filter.TariffStatusFilter
import app.injection.FragmentInjector
import app.launcher.BrowserLauncher
import app.launcher.Defaults
import app.subscription.SubscriptionManager
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.utils.Settings
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NoTariffActivity : FragmentActivity() {

    @Inject
    lateinit var checkSubscriptionWrapper: SubscriptionManager

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var redirector: BrowserLauncher

    lateinit var problem: TariffProblem
    /**
     * A Handler with no argument binds to the looper of the thread that builds it, which is the
     * main thread during activity creation, so the polling runs there.
     */
    private val handler = Handler()
    /**
     * Holds the window4 request and every poll's subscription. clear() disposes them but leaves
     * the container usable after the next onResume.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)

        try {
            // A missing extra makes the !! throw. The catch then falls back to NOT_PAID with no
            // extraError and logs the error.
            problem = intent.getParcelableExtra<TariffProblem>("problem")!!
        } catch (e: NullPointerException) {
            problem = TariffProblem(ProblemType.NOT_PAID, null)
            ViewUtils.logError(this, e.message)
        }

        val layoutId = when (problem.type) {
            ProblemType.FROZEN -> R.layout.activity_frozen_tariff
            else -> R.layout.activity_no_tariff
        }

        setContentView(layoutId)

        if(problem.type == ProblemType.CUSTOM) {
            // CUSTOM needs a non-null extraError, or the !! throws.
            ViewUtils.loadImage(imgQr, problem.extraError!!.qr)
            findViewById<TextView>(R.id.urlTv).text = Settings.domen
        } else {
            Api.request(api.window4())
                .subscribe(QrCodeBinder(this), NoTariffErrorSubscriber.INSTANCE)
                .let(disposables::add)
        }

        btnGoTo.apply {
            ViewUtils.setFocusAnimation(this)
            setOnClickListener(NoTariffActionClickListener(this@NoTariffActivity))
        }

    }

    override fun onPause() {
        super.onPause()
        ViewUtils.onActivityPaused()
    }

    override fun onResume() {
        super.onResume()

        if (problem.type == ProblemType.FROZEN)
            Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.frozenTariffRoot))
        else
            Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.noTariffRoot))

        // Only FROZEN and NOT_PAID poll. The first check runs at once, then every
        // CHECK_INTERVAL_MS.
        // A poll left from before a pause is removed first, so only one runs.
        handler.removeCallbacks(subscriptionChecker)
        if (problem.type == ProblemType.FROZEN || problem.type == ProblemType.NOT_PAID)
            handler.post(subscriptionChecker)

        if(problem.type == ProblemType.CUSTOM) {
            findViewById<TextView>(R.id.textView5).text = problem.extraError?.title
            findViewById<TextView>(R.id.textView6).text = problem.extraError?.errorText
            btnGoTo.text = problem.extraError?.action?.text
        }

    }

    override fun onStop() {
        super.onStop()

        disposables.clear()
        handler.removeCallbacks(subscriptionChecker)
    }

    /**
     * Each run subscribes once and reschedules itself whatever the result. The subscriptions
     * collect in disposables until onStop clears them.
     */
    private val subscriptionChecker = object : Runnable {
        override fun run() {
            checkSubscriptionWrapper.getFullSubscriptionInfo2()
                .filter(TariffStatusFilter.INSTANCE)
                .subscribe(MainNavigator(this@NoTariffActivity), NoTariffErrorLogger.INSTANCE)
                .let(disposables::add)
            handler.postDelayed(this, CHECK_INTERVAL_MS)
        }
    }

    companion object {
        /**
         * Five seconds, which is 5000 ms, between polls.
         */
        val CHECK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5)
    }

    /**
     * Both lookups are lazy, so they first run in onCreate after setContentView and search the
     * layout chosen there.
     */
    val btnGoTo by lazy { findViewById<AppCompatButton>(R.id.btnGotoSite) }
    val imgQr by lazy { findViewById<ImageView>(R.id.qrIv) }
}
