/*
 * Leanback home screen: onCreate fills a rows adapter with placeholder rows, and onViewCreated
 * observes the view model's films and merged LiveData so RowsBuilder and ItemsLoadedHandler can
 * fill the screen. The presenter fields handle card clicks. Filter rows go through openType, which
 * sends an analytics event and then opens a filtered list. Collection cards open
 * CollectionsFragment. Film cards run a subscription access check, and PlayFilmAction later clears
 * the pending play state through hideLoading. The fragment also checks the app version each time
 * its view is created, and shows or hides the new-version dots.
 */
package app.films.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeEvent
import app.analytics.events.BannerPresenter
import app.analytics.events.CollectionCardPresenter
import app.analytics.events.ContentCardPresenter
import app.analytics.events.GenreBigPresenter
import app.analytics.events.GenrePresenter
import app.analytics.events.WatchAllPresenter
import app.analytics.events.WatchPresenter
import app.collections.CollectionsFragment
import app.collections.CollectionsRowPresenter
import app.collections.CollectionRow as ContentListRow
import app.data.realm.isNewerVersion
import app.data.realm.observe
import app.data.realm.showToast
import app.tv.listeners.BannerPlaceholderPresenter
import app.tv.listeners.GeneralPlaceholderPresenter
import app.tv.listeners.IwatchPlaceholderPresenter
import app.ui.fragment.FragmentMarker
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.activity.MainActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenNewProperties
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import javax.inject.Inject
import app.films.home.RowsBuilder as MergedDataObserver

class MainFragment : RowsSupportFragment(), FragmentMarker {

    /**
     * Set by AndroidSupportInjection in onCreate; it must be present before the view model is
     * created.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate; openType, checkAppVersion, the click presenters and lifecycle
     * callbacks all read it, so using it earlier throws.
     */
    lateinit var viewModel: HomeViewModel
    var timestamp: Long = 0L
    /**
     * Passed to startActivityForResult by StartIntentForResultAction when the player is launched.
     */
    val requestCode = 200

    companion object {
        const val ZERO_VALUE: Int = 0
        /**
         * Two independent when blocks: the first matches type 1 sort values and the second matches
         * type 0 category names. "novelty" and both category names send the same OpenNew ALL
         * event, and any other filter sends nothing. Navigation always follows and requires the
         * host activity to be MainActivity.
         */
        private fun openType(fragment: MainFragment, filter: FilterByType) {
            val viewModel: HomeViewModel = fragment.viewModel
            when {
                filter.type == 1 && filter.value == "novelty" -> viewModel.amplitudeStats.trackOpenNew(
                    OpenNewProperties.OpenNewFromProperty.ALL
                )
                filter.type == 1 && filter.value == "popularity" -> viewModel.amplitudeStats.trackEvent(
                    AmplitudeEvent.OPEN_POPULAR
                )
            }

            when {
                filter.type == 0 && filter.value == "Фильмы" -> {
                    viewModel.amplitudeStats.trackOpenNew(OpenNewProperties.OpenNewFromProperty.ALL)
                }
                filter.type == 0 && filter.value == "Сериалы" -> viewModel.amplitudeStats.trackOpenNew(
                    OpenNewProperties.OpenNewFromProperty.ALL
                )
            }
            (fragment.requireActivity() as MainActivity).openFilteredList(filter)
        }
    }

    /**
     * The request's disposable goes into the view model's requestDisposables, and errors go to
     * ListErrorConsumer. The nullable activity and findViewById calls make the update a no-op if
     * the fragment is detached or a dot view is missing.
     */
    fun checkAppVersion() {
        viewModel.requestDisposables.add(
            Api.request(viewModel.api.apk())
                .subscribe(
                    ApksConsumer { mainFragment ->
                        val isNewVersion = mainFragment.version.isNewerVersion()
                        if (isNewVersion) {
                            activity?.findViewById<ImageView>(R.id.newVersionDotClosed)
                                ?.setVisibility(View.VISIBLE)
                            activity?.findViewById<ImageView>(R.id.newVersionDotOpen)
                                ?.setVisibility(View.VISIBLE)
                        } else {
                            activity?.findViewById<ImageView>(R.id.newVersionDotClosed)
                                ?.setVisibility(View.GONE)
                            activity?.findViewById<ImageView>(R.id.newVersionDotOpen)
                                ?.setVisibility(View.GONE)
                        }
                    }, ListErrorConsumer.INSTANCE
                )
        )
    }


    internal val recentFilterRow = BannerPresenter()
    internal val filterNew =
        ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_NEW)
    internal val filterPopular =
        ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_POPULAR)
    internal val filterWatchingNow =
        ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_WATCHING_NOW)
    internal val filterGenres =
        ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_GENRES)
    /**
     * Passes the card's slug and id as arguments and replaces the current screen through
     * MainActivity.
     */
    internal val collectionsPresenter = CollectionCardPresenter {
        val activity = requireActivity() as MainActivity
        val fragment = CollectionsFragment()
        fragment.arguments = bundleOf(
            Pair("slug", it.slug),
            Pair("collection_id", it.id)
        )
        activity.setCurrentFragment(fragment)
    }
    /**
     * The filter-row presenters below all forward their FilterByType to openType.
     */
    internal val newFilterRow = GenrePresenter { filterByType -> openType(this, filterByType) }
    internal val popularFilterRow =
        GenreBigPresenter { filterByType -> openType(this, filterByType) }
    internal val watchingFilterRow =
        WatchAllPresenter { filterByType -> openType(this, filterByType) }
    internal val genresFilterRow = WatchAllPresenter { filterByType -> openType(this, filterByType) }
    /**
     * Lazy so the click lambda can refer to filmClickRow itself. A non-null currentHolder means a
     * play is already pending, so further clicks are ignored. An unavailable film shows the
     * rent-expired toast. Otherwise the holder is marked as playing before the access check
     * starts, and the fragment and the film/holder pair are passed to the check's handlers.
     */
    private val filmClickRow: WatchPresenter by lazy { WatchPresenter { filmPair, holder ->
        if (filmClickRow.currentHolder == null) {
            if (filmPair.isFilm && !filmPair.isAvailable) {
                context?.showToast(
                    resources.getString(R.string.rent_expired_message)
                )
            } else {
                filmClickRow.updatePlayState(true, holder)
                viewModel.requestDisposables.add(
                    viewModel.checkSubscriptionWrapper.checkAccess(
                        SocketConnectAction(
                            this,
                            Pair(filmPair, holder)
                        ), LimitationsResultHandler(this), RefreshAction(this)
                    )
                )
            }
        }
    }
    }

    /**
     * Creating this adapter touches filmClickRow, so the lazy presenter is built when the fragment
     * is constructed.
     */
    internal val filmsAdapter = ArrayObjectAdapter(filmClickRow)

    /**
     * Lazy, and first touched in onCreate after every presenter field above has been initialised.
     * Each setRecycledPoolSize call sets how many view holders are kept for reuse for that
     * presenter.
     */
    internal val rowsAdapter: ArrayObjectAdapter by lazy {
        CollectionsRowPresenter(37).apply{
            this.setRecycledPoolSize(recentFilterRow, 3)
            this.setRecycledPoolSize(filterGenres, 20)
            this.setRecycledPoolSize(filterNew, 20)
            this.setRecycledPoolSize(filterPopular, 20)
            this.setRecycledPoolSize(filterWatchingNow, 20)
            this.setRecycledPoolSize(collectionsPresenter, 10)
            this.setRecycledPoolSize(newFilterRow, 7)
            this.setRecycledPoolSize(popularFilterRow, 3)
        }.let { ArrayObjectAdapter(it) }
    }

    /**
     * Called by PlayFilmAction when the watch result arrives, so filmClickRow can accept clicks
     * again.
     */
    fun hideLoading(){
        filmClickRow.updatePlayState(false, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so factory is ready for ViewModelProvider just
        // below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, factory).get(HomeViewModel::class.java)

        // Placeholder rows are appended in this order: banner (2 items, no header), "i watch" (5),
        // serial novelties (5) and film novelties (5). They stay on screen until the observers set
        // up in onViewCreated deliver data.
        val bannerPlaceholderPresenter =
            ArrayObjectAdapter(BannerPlaceholderPresenter()).let {
                it.addAll(0,
                    buildList {
                        repeat(2) {
                            add(Unit)
                        }
                    }
                )
                ContentListRow(null, it)
            }
        // Adding at rowsAdapter.size() appends the row to the end, which keeps the order above.
        rowsAdapter.add(rowsAdapter.size(), bannerPlaceholderPresenter)

        val filmAdapter = ArrayObjectAdapter(IwatchPlaceholderPresenter())
        // Every placeholder header uses id -1.
        val filmHeader = HeaderItem(-1L, getString(R.string.i_watch))
        filmAdapter.addAll(0,
            buildList {
                repeat(5) {
                    add(Unit)
                }
            }
        )
        ContentListRow(filmHeader, filmAdapter).let { rowsAdapter.add(rowsAdapter.size(), it) }

        val serialAdapter = ArrayObjectAdapter(GeneralPlaceholderPresenter())
        val serialHeader = HeaderItem(-1L, getString(R.string.serial_novelties))
        serialAdapter.addAll(0,
            buildList {
                repeat(5) {
                    add(Unit)
                }
            }
        )
        ContentListRow(serialHeader, serialAdapter)
            .let { rowsAdapter.add(rowsAdapter.size(), it) }

        val largeFilmAdapter = ArrayObjectAdapter(GeneralPlaceholderPresenter())
        val largeFilmHeader = HeaderItem(-1L, getString(R.string.film_novelties))
        largeFilmAdapter.addAll(0,
            buildList {
                repeat(5) {
                    add(Unit)
                }
            }
        )
        ContentListRow(largeFilmHeader, largeFilmAdapter)
            .let { rowsAdapter.add(rowsAdapter.size(), it) }

        // The adapter is set only after all four placeholder rows are in place.
        adapter = rowsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is closed when the fragment is destroyed, not when its view is destroyed.
        viewModel.socketManager.disconnect()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads serials on every resume, for example after returning from the player, unless a
        // load is already running.
        if (!viewModel.loadingMore) viewModel.loadMoreSerials(false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen sends OPEN_MAIN again.
        viewModel.amplitudeStats.trackEvent(AmplitudeEvent.OPEN_MAIN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(
            requireContext().getColor(R.color.dark_navy_blue)
        )
        // RowLoadMoreListener receives selection changes, which it can use to trigger paging.
        setOnItemViewSelectedListener(RowLoadMoreListener(this))
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and are not duplicated when it is recreated.
        val viewLifecycleOwner = this.getViewLifecycleOwner()
        viewLifecycleOwner.observe(viewModel.filmsLiveData, ItemsLoadedHandler(this))
        // RowsBuilder is imported as MergedDataObserver and also receives the view lifecycle
        // owner.
        viewLifecycleOwner.observe(viewModel.mergedData, MergedDataObserver(viewLifecycleOwner, this))
        // The enabled back callback is tied to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), true, BackPressHandler(this))
        checkAppVersion()
    }
}
