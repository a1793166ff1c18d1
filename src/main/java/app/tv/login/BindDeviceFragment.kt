/*
 * Device binding screen that shows a pairing code and a QR code, and polls until a login token
 * arrives. onResume sends the device code, fetches the QR data and starts the poll loop. The view
 * model's callbacks, assigned in onViewCreated, write the received code and QR image into the
 * views. Polling runs on a Handler and stops in onStop.
 */
package app.tv.login

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeStats
import app.ui.fragment.ScreenFragment
import app.data.realm.loadWithDefaults
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.request.MobileGetTokenRequest
import innova.filmsclub.android.tv.network.backmodels.request.MobileSendCodeRequest
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity
import innova.filmsclub.android.tv.utils.Settings
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class BindDeviceFragment : ScreenFragment(R.layout.fragment_bind_device) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The view model is created on first access, which happens after onCreate has injected
     * factory.
     */
    private val viewModel by lazy(ViewModelInitializer())

    @Inject
    lateinit var eventTracker: AmplitudeStats

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    private val handler = Handler()
    private var pollDisposable: Disposable? = null

    // Polls for the token of the bound device and reschedules itself
    private val pollRunnable = object : Runnable {
        // Each run disposes the previous request, so at most one token request is live. The run
        // reschedules itself whether or not a request was made.
        override fun run() {
            pollDisposable?.dispose()
            val model = viewModel
            // Without an installation id the chain is null and nothing is subscribed, but polling
            // still continues. On success the token is saved and flat-mapped into another request
            // before the login consumer receives the result.
            pollDisposable = Settings.installationUniqueId?.let { id ->
                Api.request(model.api.mobileGetToken(MobileGetTokenRequest(id)))
                    .doOnSuccess(TokenSaveConsumer.INSTANCE)
                    .flatMap(TokenToSendCodeMapper(model))
            }?.subscribe(LoginSuccessConsumer(this@BindDeviceFragment), ErrorLogConsumer.INSTANCE)

            handler.postDelayed(this, NoTariffActivity.CHECK_INTERVAL_MS)
        }
    }

    override fun onResume() {
        super.onResume()
        val deviceId = Settings.installationUniqueId
        val deviceCode = Settings.deviceUuid
        // The code is sent only when both ids exist. The user-agent combines the OS release, the
        // brand and model, and the app's version name and code.
        if (deviceCode != null && deviceId != null) {
            val context = viewModel.app.applicationContext
            val userAgent = context.getString(
                R.string.format_user_agent,
                Build.VERSION.RELEASE,
                "${Build.BRAND} ${Build.MODEL}",
                context.packageManager.getPackageInfo(context.packageName, 0).run { "$versionName / $versionCode" }
            )
            viewModel.disposables.add(
                Api.request(viewModel.api.mobileSendCode(userAgent, MobileSendCodeRequest(deviceId, deviceCode)))
                    .subscribe(PinConsumer(viewModel), ErrorSilentConsumer.INSTANCE)
            )
        }
        // The QR request runs on every resume, whether or not the ids are stored.
        viewModel.disposables.add(
            Api.request(viewModel.api.window4())
                .subscribe(QrCodeConsumer(viewModel), ErrorIgnoreConsumer.INSTANCE)
        )
        // post, rather than postDelayed, makes the first poll run immediately. A resume after
        // onStop starts the loop again.
        handler.post(pollRunnable)
    }

    override fun onStop() {
        // Removing the callback stops future runs, but a request already in flight stays
        // subscribed through pollDisposable.
        handler.removeCallbacks(pollRunnable)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvSite).text = Settings.domen

        arguments?.let {
            // In unbind mode the title and description switch to the binding texts; otherwise the
            // layout's own texts remain.
            if (it.getBoolean("unbind")) {
                requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.device_bind)
                requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.device_bind_desc)
            }
        }

        // Both callbacks look the views up again on each call and do nothing once the view is
        // gone.
        viewModel.onCodeReceived = CodeTextUpdater()
        viewModel.onQrReceived = QrCodeUpdater()

        requireView().findViewById<TextView>(R.id.codeTv).setOnClickListener(CopyCodeClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.tvLoginPassword).setOnKeyListener(LoginPasswordKeyListener(this))
    }

    private inner class ViewModelInitializer : () -> BindDeviceViewModel {
        override fun invoke(): BindDeviceViewModel {
            return ViewModelProvider(this@BindDeviceFragment, factory).get(BindDeviceViewModel::class.java)
        }
    }

    private inner class CodeTextUpdater : (String) -> Unit {
        override fun invoke(code: String) {
            view?.findViewById<TextView>(R.id.codeTv)?.let {
                it.text = code
            }
        }
    }

    private inner class QrCodeUpdater : (String, String) -> Unit {
        override fun invoke(qrUrl: String, siteUrl: String) {
            view?.findViewById<AppCompatImageView>(R.id.ivQrcode)
                ?.loadWithDefaults(qrUrl)
            view?.findViewById<TextView>(R.id.tvSite)?.text = siteUrl
            view?.findViewById<ShimmerFrameLayout>(R.id.qrIvshimmerView)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.qrIvshimmerView)?.hideShimmer()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
