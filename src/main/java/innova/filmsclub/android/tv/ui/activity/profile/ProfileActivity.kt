/*
 * Shows the user's profile with avatar, name and subscription end text loaded from the API, and
 * drives downloading an APK update through the system DownloadManager. onCreate wires five rows to
 * ProfileRowAction and starts two Rx requests whose disposables live in the view model. onStart
 * either restores the UI for a download already in progress or asks the view model for the latest
 * APK, which ProfileApksHandler handles. The update flow runs checkPermissionsAndUpdate, then
 * onRequestPermissionsResult when permissions are missing, then startUpdate, and cancelUpdate
 * reverses it. Download state (downloadId, receiver, the polling disposable and the progress
 * stream) is held on the injected UpdateManager rather than on the activity.
 */
package innova.filmsclub.android.tv.ui.activity.profile

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.launcher.Defaults
import app.data.realm.clearScreenState
import app.data.realm.hidden
import app.data.realm.setShadow
import app.data.realm.visible
import app.profile.viewmodel.ApkViewModel
import app.profile.viewmodel.ButtonFocusListener
import app.profile.viewmodel.CallbackClickListener
import app.profile.viewmodel.ExpDateActionConsumer
import app.profile.viewmodel.ExpDateMissingFilter
import app.profile.viewmodel.ExpDateMapper
import app.profile.viewmodel.ProfileErrorConsumer
import app.profile.viewmodel.ProfileLogoutClickListener
import app.profile.viewmodel.ProfileRefreshClickListener
import app.profile.viewmodel.StatusActionConsumer
import app.profile.viewmodel.StatusFilter
import app.profile.viewmodel.StatusIgnoreConsumer
import app.profile.viewmodel.StatusMapper
import app.profile.viewmodel.UpdateProgressConsumer
import app.profile.viewmodel.UserActionConsumer
import app.analytics.AmplitudeEvent
import app.subscription.ApkInstallReceiver
import app.subscription.DownloadPercentConsumer
import app.subscription.DownloadProgressConsumer
import app.subscription.LimitationType
import app.subscription.UpdateManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.SITE_SCHEME
import innova.filmsclub.android.tv.network.backmodels.base.Apks
import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse
import innova.filmsclub.android.tv.network.backmodels.base.User
import innova.filmsclub.android.tv.utils.Settings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.glide.transformations.MaskTransformation
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : FragmentActivity() {

    // Created on first access, which must come after AndroidInjection.inject in onCreate because
    // it reads the injected factory.
    val viewModel by lazy {
        ViewModelProvider(this, factory).get(ApkViewModel::class.java)
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var downloadController: UpdateManager

    // Subscription to downloadController.progress made by startUpdate; disposed in onStop and
    // cancelUpdate so progress stops reaching the views when the screen is not visible.
    private var subscription: Disposable? = null

    // Set only by ProfileApksHandler when the server's version is newer; startUpdate(true) reads
    // it, so it must be assigned before the update row can start a download.
    lateinit var lastApk: Apks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything touches factory, downloadController or viewModel.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_profile)

        // Init views
        setupRow(tarifsTv, ProfileRowAction(0, this))
        setupRow(rulesTv, ProfileRowAction(1, this))
        setupRow(tvUnbind, ProfileRowAction(2, this))
        setupRow(tvPlayerSettings, ProfileRowAction(3, this))
        // Index 4 starts the update flow; startUpdate and cancelUpdate later replace this click
        // listener on tvUpdate.
        setupRow(tvUpdate, ProfileRowAction(4, this))

        val options = RequestOptions().placeholder(R.drawable.ic_user_placeholder)
        // A null or empty avatar falls back to the placeholder drawable resource id, and the
        // loaded image is cut to the shape of the profile mask.
        val userAction: (User) -> Unit = {
            val avatarUrl = if (it.avatar.isNullOrEmpty()) R.drawable.ic_user_placeholder else it.avatar
            Glide.with(applicationContext).applyDefaultRequestOptions(options).load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(MaskTransformation(R.drawable.img_profile_mask)))
                .into(avatarIv)
            nameTv.text = it.username
        }
        // Disposables go into the view model's container rather than this activity, so their
        // lifetime follows the view model.
        val userDisposable = Api.request(viewModel.api.user())
            .subscribe(UserActionConsumer(userAction), ProfileErrorConsumer.INSTANCE)
        viewModel.disposables.add(userDisposable)

        // A null expDate changes nothing, leaving whatever text timeToEndTv already holds.
        val expDateAction: (ExpDateResponse) -> Unit = { expDateResponse ->
            if (expDateResponse.expDate != null) {
                val currentDate = System.currentTimeMillis()
                // The pattern has no zone part, so the string is read in the device's default time
                // zone.
                val expDateSubscriptionDate =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(expDateResponse.expDate)
                val timeDifference = expDateSubscriptionDate.time - Date(currentDate).time
                // Milliseconds become days before rounding; for example 36 hours ahead is
                // 129,600,000 ms, which gives 1.5 days, and roundToInt turns that into 2.
                val daysDifference = timeDifference.toDouble() / (1000 * 60 * 60) / 24
                val daysDifferenceInt = daysDifference.roundToInt()
                // The rounded day count both selects the plural form and fills the formatted
                // argument.
                timeToEndTv.text = resources.getQuantityString(
                    R.plurals.plurals_days_till_end,
                    daysDifferenceInt,
                    daysDifferenceInt
                )
            }
        }

        // Only FROZEN and the two NOT_PAID variants change the label; any other limitation keeps
        // the days text.
        val limitationAction: (LimitationType) -> Unit = { lt ->
            when (lt) {
                LimitationType.FROZEN -> {
                    timeToEndTv.text = getString(R.string.your_tariff_frozen)
                }
                LimitationType.NOT_PAID, LimitationType.NOT_PAID_WITH_EXTRA -> {
                    timeToEndTv.text = getString(R.string.your_tariff_no_paid)
                }
                else -> {
                }
            }
        }

        // Order matters: the days text is written first, and a later limitation status overwrites
        // it in the same view.
        val expDateDisposable = Api.request(viewModel.api.expDate())
            .doOnSuccess(ExpDateActionConsumer(expDateAction))
            .filter(ExpDateMissingFilter.INSTANCE)
            .flatMapSingle(ExpDateMapper(viewModel))
            .filter(StatusFilter.INSTANCE)
            .map(StatusMapper.INSTANCE)
            .doOnSuccess(StatusActionConsumer(limitationAction))
            .subscribe(StatusIgnoreConsumer.INSTANCE, ProfileErrorConsumer.INSTANCE)
        viewModel.disposables.add(expDateDisposable)
    }

    override fun onPause() {
        super.onPause()
        clearScreenState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array leaves allGranted true, so the update still starts.
        var allGranted = true
        for (gr in grantResults) {
            if (gr == PackageManager.PERMISSION_DENIED) {
                allGranted = false
                break
            }
        }
        when (requestCode) {
            // 103 is the request code used by checkPermissionsAndUpdate for the storage
            // permissions.
            103 -> {
                if (allGranted) {
                    startUpdate(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_PROFILE)
        // Held weakly so the stored root view does not keep this activity alive after it is
        // destroyed.
        Defaults.rootViewReference = WeakReference(profileRoot)
    }

    override fun onStart() {
        super.onStart()
        // A non-null downloadId means a download was enqueued and not cancelled, so only the
        // cancel UI and progress subscription are restored without enqueueing again.
        if (downloadController.downloadId != null) {
            startUpdate(false)
            // Mode 0 only records a newer APK, leaving the download UI as it is.
            viewModel.loadApks(ProfileApksHandler(0, this))
        } else {
            versionTv.text = "Установлено самое последнее\nобновление. Версия 3.0.0"
            progress.visible = false
            tvUpdate.hidden = true
            // Mode 1 records a newer APK and calls cancelUpdate, which replaces this up-to-date
            // state with the update button.
            viewModel.loadApks(ProfileApksHandler(1, this))
        }
    }

    override fun onStop() {
        super.onStop()
        subscription?.dispose()
    }

    // With startDownload false, only the cancel UI and the progress subscription are set up; true
    // also enqueues a download unless one is already running or paused.
    private fun startUpdate(startDownload: Boolean) {
        if (startDownload) {
            with(downloadController) {
                // The download address joins the scheme, the configured domain and the file path
                // of the latest APK.
                val url = SITE_SCHEME + Settings.domen + lastApk.file
                val version = lastApk.version
                val downloadIdFinal = downloadId
                var doLoad = true
                if (downloadIdFinal != null) {
                    val manager =
                        context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    val query = DownloadManager.Query().setFilterById(downloadIdFinal)
                    val cursor = manager.query(query)
                    // A download id with no row in DownloadManager gives -1, which counts as not
                    // running, so a new download is enqueued.
                    val status = if (cursor.moveToFirst()) {
                        val state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        cursor.close()
                        state
                    } else {
                        cursor.close()
                        -1
                    }
                    // A running or paused download is left alone; any other status, including -1,
                    // leads to a fresh enqueue.
                    doLoad = !(status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED)
                }
                if (doLoad) {
                    // This is the app-specific external downloads directory; a version of 3.1
                    // yields .../Download/Flex_update_3.1.apk as the target.
                    val extStoragePath =
                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
                    val destinationPath =
                        extStoragePath + "Flex_update_" + version + ".apk"
                    val destPath = Uri.parse("file://$destinationPath")
                    val oldfile = File(destinationPath)
                    // A file left from an earlier download of the same version is removed before
                    // DownloadManager writes the new one.
                    if (oldfile.exists()) {
                        oldfile.delete()
                    }
                    val manager =
                        context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    val request = DownloadManager.Request(Uri.parse(url))
                    request.setMimeType("application/vnd.android.package-archive")
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or
                            DownloadManager.Request.NETWORK_WIFI)
                    request.setVisibleInDownloadsUi(true)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    request.setTitle("Flex_update_$version.apk")
                    request.setDescription("")
                    request.setDestinationUri(destPath)
                    // The receiver listens for download completion and gets the target path;
                    // cancelUpdate unregisters it.
                    receiver = ApkInstallReceiver(destinationPath, this, destPath)
                    context.registerReceiver(
                        receiver,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    )
                    downloadId = manager.enqueue(request)
                    val id = downloadId!!

                    // Any previous polling stream is stopped and the progress stream is reset to 0
                    // before the new one starts.
                    disposable?.dispose()
                    progress.onNext(0)
                    val dManager =
                        context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    // These are mutable holders shared by both consumers: DownloadProgressConsumer
                    // writes them on the io thread and DownloadPercentConsumer reads them on the
                    // main thread.
                    val downloadPercents = Ref.ObjectRef<Any?>()
                    val totaldownloadedBytes = Ref.ObjectRef<Any?>()
                    val downloadedBytes = Ref.ObjectRef<Any?>()
                    val downloadListener = DownloadProgressConsumer(
                        id,
                        dManager,
                        downloadPercents,
                        totaldownloadedBytes,
                        downloadedBytes
                    )
                    // Polls every 500 ms, with the first tick after 500 ms; the stream never
                    // completes by itself and ends only when disposable is disposed.
                    disposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(downloadListener)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DownloadPercentConsumer(
                                this,
                                downloadedBytes,
                                totaldownloadedBytes,
                                downloadPercents
                            )
                        )
                }
            }
        }
        // The update row is relabelled and its clicks now go to ProfileRefreshClickListener, while
        // progress values flow into UpdateProgressConsumer until subscription is disposed.
        tvUpdate.text = "Отменить"
        tvUpdate.hidden = false
        progress.visible = true
        tvUpdate.setOnClickListener(ProfileRefreshClickListener(this))
        subscription = downloadController.progress
            .subscribe(UpdateProgressConsumer(this), ProfileErrorConsumer.INSTANCE)
    }

    // Used for every row: it adds the shadow, focus handling via ButtonFocusListener and a click
    // that runs the given action.
    fun setupRow(item: TextView, action: () -> Unit) {
        item.setShadow()
        item.onFocusChangeListener = ButtonFocusListener(item, this)
        item.setOnClickListener(CallbackClickListener(action))
    }

    // Removes the queued download, stops polling and unregisters the completion receiver, then
    // clears downloadId so the next onStart takes the idle branch; the UI is reset to the update
    // state whether or not a download existed.
    fun cancelUpdate() {
        with(downloadController) {
            val downloadIdFinal = downloadId
            if (downloadIdFinal != null) {
                val manager =
                    context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                manager.remove(downloadIdFinal)
                disposable?.dispose()
                try {
                    receiver?.let { context.unregisterReceiver(it) }
                } catch (e: IllegalArgumentException) {
                    // receiver was not registered
                }
                downloadId = null
            }
        }
        subscription?.dispose()
        tvUpdate.text = "Обновить"
        tvUpdate.hidden = false
        versionTv.text = "Версия 3.0.0. Доступно обновление"
        progress.visible = false
        // The update row's click now goes to ProfileLogoutClickListener instead of the cancel
        // handler set by startUpdate.
        tvUpdate.setOnClickListener(ProfileLogoutClickListener(this))
    }

    // On Android O and later, the app must first be allowed to install packages; otherwise missing
    // storage permissions are requested with code 103, and only when none are missing does the
    // download start at once.
    fun checkPermissionsAndUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()
        ) {
            val uri = Intent(
                android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                .setData(Uri.parse(String.format("package:%s", packageName)))
            // When no activity can show that settings screen, the user gets a toast instead.
            val resolveInfo = uri.resolveActivity(packageManager)
            if (resolveInfo == null) {
                Toast.makeText(
                    this,
                    "Для установки обновления включите возмжность установки приложения " +
                            "из неизвестных источников в настройках системы",
                    Toast.LENGTH_SHORT).show()
            } else {
                // This path opens the settings screen and returns without starting the download.
                startActivityForResult(
                    uri,
                    1234
                )
            }
        } else {
            val perms = ArrayList<String>()
            // Only permissions that are not yet granted are requested.
            for (permission in permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    perms.add(permission)
                }
            }
            if (perms.isNotEmpty()) {
                requestPermissions(
                    perms.toTypedArray(),
                    103
                )
            } else {
                startUpdate(true)
            }
        }
    }

    // Storage permissions that must be granted before the download starts.
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
