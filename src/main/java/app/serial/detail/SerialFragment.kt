/*
 * Shows a serial's seasons and episodes in a leanback rows fragment backed by SerialViewModel. The
 * ViewModel is created lazily from the injected factory and starts loading the film by its slug
 * argument. Once the view exists, the fragment shows the root adapter, selects the posted episode
 * in row 1 and routes each episode click into checkSubscription. checkSubscription checks access
 * and then connects the stream socket. launchPlayer fetches advertising data before passing the
 * player data and intent to the start subscribers.
 */
package app.serial.detail

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import app.data.realm.createBackgroundForScreenshot
import app.data.realm.dpToPx
import app.data.realm.observe
import app.data.realm.showError
import app.data.realm.showFragment
import app.filter.PlayerContextStartSubscriber
import app.filter.PlayerErrorStartSubscriber
import app.player.data.PlayerSeason
import app.player.data.SharedPlayerData
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.utils.Settings
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchPlayerProperties
import androidx.leanback.app.RowsSupportFragment as h
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SerialFragment : h() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy so that factory is read only after onCreate has injected it; in this class the first
     * read happens in onViewCreated.
     */
    val viewModel by lazy { createViewModel() }

    companion object {
        const val DEFAULT = 0

        fun hideProgress(fragment: SerialFragment) {
            fragment.viewModel.seriesPresenter.setPlayingState(false, null)
        }

        fun checkSubscription(
                fragment: SerialFragment,
                it: Pair<SeriesList, Presenter.ViewHolder>
        ) {
            // Runs only while seriesPresenter.boundHolder is null. The clicked holder is then put
            // into the playing state, and the second and third callbacks reset it through
            // hideProgress.
            if (fragment.viewModel.seriesPresenter.boundHolder == null) {
                fragment.viewModel.seriesPresenter.setPlayingState(true, it.second)
                fragment.viewModel.checkSubscriptionWrapper.checkAccess({
                    val manager = fragment.viewModel.socketIoManager
                    // Removing earlier observers for this view lifecycle stops repeated clicks
                    // from stacking several StreamEventHandler instances on the same LiveData.
                    manager.socketEventData.removeObservers(fragment.viewLifecycleOwner)
                    manager.socketEventData.observe(fragment.viewLifecycleOwner, StreamEventHandler(fragment, it, manager))
                    manager.connect()
                }, { showLimitations ->
                    hideProgress(fragment)
                    showLimitations()
                }, {
                    hideProgress(fragment)
                })
            }
        }

        @JvmStatic
        fun launchPlayer(
                fragment: SerialFragment,
                id: Int,
                filename: String,
                serverId: Int,
                drmProtection: Int,
                commonId: Int,
                cookieRules: List<PlayerSeason>,
                addFolderKeys: List<String>
        ) {
            val context = fragment.requireContext()
            val playerData = SharedPlayerData(
                    id,
                    filename,
                    0,
                    serverId,
                    drmProtection,
                    commonId,
                    cookieRules,
                    addFolderKeys,
            )
            val from = LaunchPlayerProperties.LaunchPlayerFromProperty.SERIAL
            // The request is added to viewModel.disposables, the same set that onPause and the
            // ViewModel's onCleared clear.
            val apiDisposable = fragment.viewModel.disposables
            val api = fragment.viewModel.api
            val intent = Intent(context, PlayerActivity::class.java).putExtra("from", from)
            // Both the success and the error subscriber get the same player data, context and
            // intent. If the fragment pauses before the response arrives, clearing disposables
            // disposes this request and neither subscriber runs.
            apiDisposable.add(Api.request(api.advertising()).subscribe(
                    PlayerContextStartSubscriber(playerData, context, intent),
                    PlayerErrorStartSubscriber(playerData, context, intent)
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate and before any read of viewModel, because
        // factory is lateinit.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getByteArray("background")?.let {
            createBackgroundForScreenshot(BitmapFactory.decodeByteArray(it, 0, it.size))
        }

        adapter = viewModel.rootAdapter

        verticalGridView.updatePadding(top = 40f.dpToPx())
        // Row 1 is the episode row placed by bindSeries; the task selects the posted item index
        // inside that row.
        viewLifecycleOwner.observe(viewModel.selectedIndex) { index ->
            index?.let { setSelectedPosition(1, false, ListRowPresenter.SelectItemViewHolderTask(it)) }
        }

        observe(viewModel.seriesEventsLive) {
            // Only an IllegalStateException thrown while checkSubscription itself runs is caught
            // and shown; callbacks invoked later are not covered.
            try {
                checkSubscription(this, it)
            } catch (e: IllegalStateException) {
                showError(e)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (view as? ViewGroup)?.descendantFocusability = if (hidden) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    private fun createViewModel(): SerialViewModel =
            ViewModelProvider(this, factory)[SerialViewModel::class.java].apply {
                // If the slug argument is missing, slug keeps its earlier value. On a new
                // ViewModel it stays unassigned, and the request below throws
                // UninitializedPropertyAccessException.
                arguments?.getString("slug")?.let {
                    this.slug = it
                }
                // Runs each time a fragment instance builds its lazy viewModel, so a recreated
                // fragment requests the film again for the retained ViewModel.
                Api.request(api.filmSlug(slug, "m3u8")).subscribe(
                        FilmDetailConsumer(this),
                        ErrorMessageHandler(this)
                )
            }

    override fun onPause() {
        // clear rather than dispose leaves the CompositeDisposable usable, so requests added after
        // the next resume are still tracked.
        viewModel.disposables.clear()
        super.onPause()
    }

    override fun onResume() {
        if (Settings.isLimitStream) {
            // The flag is reset before showing, so the limit fragment appears once for each time
            // the flag is set.
            Settings.isLimitStream = false
            requireActivity().showFragment(StreamsLimitFragment.newInstance())
        }
        super.onResume()
    }


}
