/*
 * Shows a film or serial detail page in a FilmDetailFragment above an inline trailer player. The
 * activity owns the ExoPlayer: it is built in onStart, attached to the bound player view, and
 * released in onStop. setPlayerFocus switches between the player view and its container and starts
 * or pauses playback. Views are bound by hand in onCreate into a PlayerBinding, and the back and
 * up keys are routed by which fragment is on top. Download progress from UpdateManager is observed
 * between onStart and onStop.
 */
package innova.filmsclub.android.tv.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.VerticalGridView
import app.analytics.AmplitudeEvent
import app.analytics.AmplitudeStats
import app.data.realm.clearDownloadProgress
import app.data.realm.dispose
import app.data.realm.logError
import app.data.realm.showFragment
import app.data.realm.showToast
import app.data.realm.subscribeDownloadProgress
import app.data.realm.takeVisibleFromInvisible
import app.feedback.detail.ReviewsGridFragment
import app.filmdetail.FilmDetailFragment
import app.filter.PlayerErrorListener
import app.launcher.Defaults
import app.subscription.UpdateManager
import app.tv.binding.PlayerBinding
import com.google.android.exoplayer2.ui.PlayerView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import io.reactivex.disposables.Disposable

class SerialActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Created in onCreate from the slug and "with player" intent extras; onKeyDown reads its
     * seriesBound flag.
     */
    lateinit var fragment: FilmDetailFragment

    companion object {
        /**
         * The slug is added even when null; onResume reads the origin back for analytics.
         */
        @JvmStatic
        fun start(
            context: Context,
            slug: String?,
            from: OpenSerialProperties.OpenSerialFromProperty
        ) {
            context.startActivity(
                Intent(context, SerialActivity::class.java)
                    .putExtra("slug", slug)
                    .putExtra("from", from)
            )
        }
    }

    @Inject
    internal lateinit var downloadController: UpdateManager

    @Inject
    internal lateinit var amplitudeStats: AmplitudeStats

    private var disposable: Disposable? = null

    /**
     * Non-null only between onStart and onStop.
     */
    var player: SimpleExoPlayer? = null

    var binding: PlayerBinding? = null

    /**
     * Kept across recreation through onSaveInstanceState and restored in onCreate, with an empty
     * string as the default.
     */
    var trailer: String = ""

    /**
     * Visibility of the container and the player view is toggled in opposite directions from the
     * same flag. With a null binding or player, only the parts that exist are touched.
     */
    fun setPlayerFocus(isFocused: Boolean) {
        if (isFocused) {
            binding?.titleText?.requestFocus()

        }
        binding?.run {
            playerContainer.takeVisibleFromInvisible(!isFocused)
            playerView.takeVisibleFromInvisible(isFocused)
        }
        // resume playback while focused, otherwise pause and rewind to the start
        player?.let {
            it.playWhenReady = isFocused
            if (isFocused.not()) {
                // Rewinding means the next focus plays the trailer from its beginning.
                it.seekTo(it.currentWindowIndex, 0L)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code -200 is the only one handled: it shows the rent-expired string as a toast,
        // and other codes do nothing.
        when (resultCode) {
            -200 -> showToast(applicationContext, resources.getString(R.string.rent_expired_message))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Inflated without a parent so the required views can be checked and bound by hand before
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_serial, null, false)
        // missingId always names the view currently being checked. If playerView is found but
        // rows_container is not, it holds rows_container, and the exception below reports that
        // resource name.
        var missingId = R.id.playerView
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        if (playerView != null) {
            missingId = R.id.rows_container
            val rowsContainer = view.findViewById<FrameLayout>(R.id.rows_container)
            if (rowsContainer != null) {
                val root = view as ConstraintLayout
                val watchCard = view.findViewById<AppCompatTextView>(R.id.tvWatchCard)
                if (watchCard != null) {
                    // The constraint root fills two positions of the binding.
                    binding = PlayerBinding(root, playerView, rowsContainer, root, watchCard)
                    setContentView(root)
                    // The trailer is restored only on recreation; a fresh start keeps the empty
                    // default.
                    if (savedInstanceState != null) trailer = savedInstanceState.getString("trailer", "")
                    fragment = FilmDetailFragment().also {
                        // "with player" defaults to false when the extra is absent.
                        it.arguments = bundleOf("slug" to intent.getStringExtra("slug"), "with player" to intent.getBooleanExtra("with player", false))
                    }
                    showFragment(fragment)
                    return
                }
                missingId = R.id.tvWatchCard
            }
        }
        // Reached only when one of the three required views is missing; the activity fails rather
        // than run with a partial binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference to the bound views once the activity is destroyed.
        binding = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_BACK -> {
                // The last fragment in the manager's list is treated as the one on top.
                val head = supportFragmentManager.fragments.lastOrNull()
                when {
                    // If the player title has focus while the detail page is on top, back first
                    // unfocuses the player and moves focus to the description block. A missing
                    // fragment view is logged rather than thrown.
                    head is FilmDetailFragment && binding?.titleText?.isFocused == true -> {
                        head.getSerialActivity()?.setPlayerFocus(false)
                        try {
                            head.view!!.findViewById<LinearLayoutCompat>(R.id.llDesc).requestFocus()
                        } catch (e: NullPointerException) {
                            logError(head, e)
                        }
                        // With seriesBound the key stays consumed and the activity remains;
                        // otherwise the normal back press follows. Every back branch returns true.
                        if (fragment.seriesBound) true else {
                            super.onBackPressed()
                            true
                        }
                    }
                    else -> {
                        super.onBackPressed()
                        true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                val head = supportFragmentManager.fragments.lastOrNull()
                when {
                    // With the reviews grid on top, pressing up from adapter position 0 or 1 moves
                    // focus to the filter buttons row. Up is reported as handled in this case
                    // whether or not focus moved.
                    head is ReviewsGridFragment -> {
                        currentFocus
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            val view = head.view!!.findViewById<VerticalGridView>(R.id.reviewsGrid).findFocus()
                            if (view != null) {
                                val verticalGridView = head.view!!.findViewById<VerticalGridView>(R.id.reviewsGrid)
                                val itemView = verticalGridView.findContainingItemView(view)
                                val holder = if (itemView == null) null else verticalGridView.getChildViewHolder(itemView)
                                if (verticalGridView.getChildAdapterPosition(holder!!.itemView) < 2) head.view!!.findViewById<ListRowView>(R.id.filterButtonsRv).requestFocus()
                            }
                        }
                        true
                    }
                    else -> super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        dispose()
    }

    override fun onResume() {
        super.onResume()
        // Origin analytics are logged on every resume while the extra is present.
        Defaults.rootViewReference = WeakReference(findViewById(R.id.serialRoot))
        (intent?.getSerializableExtra("from") as? OpenSerialProperties.OpenSerialFromProperty)?.let { fromProperty ->
            amplitudeStats.logEventWithProperties(AmplitudeEvent.OPEN_SERIAL, OpenSerialProperties(fromProperty))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("trailer", trailer)
    }

    override fun onStart() {
        super.onStart()
        // Any earlier download subscription is disposed before a new one may replace it.
        disposable?.dispose()
        with (downloadController) {
            if (downloadId != null) { disposable = subscribeDownloadProgress(this) }
            else clearDownloadProgress(disposable, this@SerialActivity)
        }
        if (player == null) {
            // Built only when no player exists, so repeated onStart calls without an onStop reuse
            // it.
            player = SimpleExoPlayer.Builder(applicationContext, DefaultRenderersFactory(applicationContext), DefaultExtractorsFactory())
                .build()
            player?.apply {
                // The new player gets an error listener and is attached to the bound player view,
                // which then gets takeVisibleFromInvisible(false). REPEAT_MODE_ONE loops the
                // current item.
                addListener(PlayerErrorListener())
                binding?.playerView?.setPlayer(player)
                binding?.playerView?.takeVisibleFromInvisible(false)
                repeatMode = Player.REPEAT_MODE_ONE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
        player?.apply {
            // Stopping and releasing frees the player's resources; nulling it lets the next
            // onStart build a fresh one.
            stop(false)
            release()
        }
        player = null
    }
}
