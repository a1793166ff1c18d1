/*
 * Hosts playback: it inflates the player layout, adds a PlayerFragment, and routes the remote's
 * back key and focus between the player rows, a seasons panel and a settings panel. Launching goes
 * through the companion's start, which waits on an advertising request and hands a prepared intent
 * to subscribers rather than starting the activity itself. The seasons and settings panels follow
 * one rule: while a panel is open the rows container blocks focus, and each hide method unblocks
 * it. Back closes settings first, then seasons, then a pending track initialisation; with a slug,
 * leaving reopens the serial screen.
 */
package innova.filmsclub.android.tv.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.SeekBar
import app.analytics.AmplitudeEvent
import app.analytics.AmplitudeStats
import app.data.realm.dispose
import app.data.realm.logDebug
import app.data.realm.showFragment
import app.data.realm.takeVisibleFromInvisible
import app.data.realm.viewName
import app.filter.PlayerAdvertisingSubscriber
import app.filter.PlayerOverlayClickListener
import app.filter.PlayerStartSubscriber
import app.launcher.Defaults
import app.player.PlayerFragment
import app.player.data.SharedPlayerData
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.custom.CustomConstraintLayout
import innova.filmsclub.android.tv.ui.custom.PlayerSettingsView
import innova.filmsclub.android.tv.ui.fragment.player.series.PlayerSeasonsSeriesFragment
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchPlayerProperties
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implements HasAndroidInjector so that fragments hosted here can be injected through
 * dispatchingAndroidInjector.
 */
class PlayerActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Resolved lazily, so it must not be read before setContentView in onCreate; it is also the
     * scene root for the animated panel hides.
     */
    val rootLayout: CustomConstraintLayout by lazy { findViewById<CustomConstraintLayout>(R.id.cclRoot) }

    @Inject
    internal lateinit var amplitudeStats: AmplitudeStats

    /**
     * Assigned in onCreate; hideSettings and onKeyDown read it, so those paths rely on onCreate
     * having run.
     */
    lateinit var fragment: PlayerFragment

    companion object {

        /**
         * Exposed to Java as a plain static field; nothing in this class reads or writes it.
         */
        @JvmField
        var sharedData: SharedPlayerData? = null

        /**
         * Builds the launch intent but never starts the activity here: the advertising request's
         * subscribers receive the shared data, the intent and startForResult. The subscription is
         * added to the caller's apiDisposable, so the caller can cancel it.
         */
        fun start(
            context: Context,
            data: SharedPlayerData,
            from: LaunchPlayerProperties.LaunchPlayerFromProperty,
            slug: String?,
            apiDisposable: CompositeDisposable,
            api: Api,
            startForResult: (Intent) -> Unit
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
            // The slug is added only when present; onBackPressed uses its presence to decide
            // whether back returns to SerialActivity.
            if (slug != null) {
                intent.putExtra("slug", slug)
            }
            intent.putExtra("from", from)

            // PlayerAdvertisingSubscriber receives the success result and PlayerStartSubscriber
            // the error, and both get the same three arguments.
            apiDisposable.add(
                Api.request(api.advertising())
                    .subscribe(
                        PlayerAdvertisingSubscriber(
                            data,
                            startForResult,
                            intent
                        ),
                        PlayerStartSubscriber(
                            data,
                            startForResult,
                            intent
                        )
                    )
            )
        }
    }

    /**
     * The flag works against its name: true sets FOCUS_BLOCK_DESCENDANTS, so nothing in
     * rows_container can take focus, and false restores FOCUS_AFTER_DESCENDANTS.
     */
    fun setRowsFocusable(isFocusable: Boolean) {
        findViewById<FragmentContainerView>(R.id.rows_container).descendantFocusability =
            if (isFocusable) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * While the seasons panel is shown, the player's rows cannot take focus; hideSeasons lets
     * them take it again.
     */
    fun setSeasonsShown(shown: Boolean) = setRowsFocusable(shown)

    fun hideSeasons(): Boolean {
        setRowsFocusable(false)
        // The cast expects a PlayerSeasonsSeriesFragment in the layout's seasons slot; its view is
        // then hidden with a delayed transition on rootLayout.
        val fragment = supportFragmentManager.findFragmentById(R.id.seasons) as PlayerSeasonsSeriesFragment
        with(fragment.requireView()) {
            TransitionManager.beginDelayedTransition(rootLayout, null)
            visibility = View.GONE
        }
        // The false result becomes onKeyDown's return value for the back key, reporting the key as
        // not handled here.
        return false
    }

    fun hideSettings(): Boolean {
        setRowsFocusable(false)
        with(findViewById<PlayerSettingsView>(R.id.settings)) {
            TransitionManager.beginDelayedTransition(rootLayout, null)
            visibility = View.GONE
            // Focus goes back to the playback progress bar, so the remote still has a target once
            // the panel is gone.
            fragment.view?.findViewById<SeekBar>(R.id.playback_progress)?.requestFocus()
        }
        return false
    }

    /**
     * With a slug, back opens the serial screen and finish() removes the player. Launch origin
     * MAIN maps to MAIN_I_WATCH, I_WATCH maps to I_WATCH, and anything else gives a null origin.
     * Without a slug the default back handling runs.
     */
    override fun onBackPressed() {
        intent.getStringExtra("slug")?.let { slug ->
            val from = when (intent?.getSerializableExtra("from") as? LaunchPlayerProperties.LaunchPlayerFromProperty) {
                LaunchPlayerProperties.LaunchPlayerFromProperty.MAIN -> OpenSerialProperties.OpenSerialFromProperty.MAIN_I_WATCH
                LaunchPlayerProperties.LaunchPlayerFromProperty.I_WATCH -> OpenSerialProperties.OpenSerialFromProperty.I_WATCH
                else -> null
            }
            startActivity(Intent(this, SerialActivity::class.java).putExtra("slug", slug).putExtra("from", from))
            finish()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before any restored
        // fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player_test)
        // Starts with the seasons panel hidden and the rows focusable; this needs the layout set
        // on the line above.
        hideSeasons()

        findViewById<AppCompatButton>(R.id.btnContinue).setOnClickListener(PlayerOverlayClickListener(this))

        fragment = PlayerFragment()

        showFragment(fragment)

        // A focus search moving up from the season button closes the seasons panel before
        // MainActivity.findNextFocusView picks the next view. Descendant focus requests always
        // report success, and a child asking for focus is given it directly.
        rootLayout.setFocusListeners(
            onFocusSearchListener = { view, i ->
                logDebug("|1| ${viewName(view!!)} --- $view")

                if (i == View.FOCUS_UP && view.id == R.id.btnSeason) {
                    hideSeasons()
                }
                MainActivity.findNextFocusView(view, i, this)
            },
            onRequestFocusInDescendants = { direction, _ ->
                logDebug("|2| --- $direction")
                true
            },
            onRequestChildFocus = { _, child ->
                child?.requestFocus()
                logDebug("|3| ${viewName(child!!)} --- $child\"")
            }
        )

        // The launch event is logged only when the origin extra is a LaunchPlayerFromProperty.
        val from = intent?.getSerializableExtra("from") as? LaunchPlayerProperties.LaunchPlayerFromProperty
        from?.let { fromProperty ->
            amplitudeStats.logEventWithProperties(AmplitudeEvent.LAUNCH_PLAYER, LaunchPlayerProperties(fromProperty))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on window flag as the activity goes away.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Only KEYCODE_BACK is handled specially; every other key falls through to the superclass call
     * at the end.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val isSettingsVisible = findViewById<PlayerSettingsView>(R.id.settings).visibility == View.VISIBLE
                return if (isSettingsVisible) {
                    hideSettings()
                } else {
                    val seasonsFragment =
                        supportFragmentManager.findFragmentById(R.id.seasons) as PlayerSeasonsSeriesFragment
                    if (seasonsFragment.isVisible) {
                        hideSeasons()
                    } else {
                        // While a track initialisation is pending, back cancels it instead of
                        // leaving. takeVisibleFromInvisible(false) is applied to the rating group,
                        // and loading is set only if the preroll has not changed. The flag is then
                        // cleared, and the controls dock is shown when the preroll has changed.
                        if (fragment.pendingTrackInit) {
                            fragment.ratingGroup.takeVisibleFromInvisible(false)
                            fragment.viewModel.mutableIsLoading.value = !fragment.hasPrerollChanged()
                            fragment.pendingTrackInit = false
                            if (fragment.hasPrerollChanged()) {
                                fragment.showControlsDock()
                            }
                            false
                        }else{
                            super.onKeyDown(keyCode, event)
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        dispose()
    }

    override fun onResume() {
        super.onResume()
        // Publishes this screen's root to Defaults through a WeakReference, which does not keep
        // the activity alive; it is refreshed on every resume.
        Defaults.rootViewReference = WeakReference(findViewById(R.id.cclRoot))
    }
}
