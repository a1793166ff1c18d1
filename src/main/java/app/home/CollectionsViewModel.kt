/*
 * Holds the data behind CollectionsFragment: a leanback adapter of three CollectionRow entries,
 * each backed by its own ArrayObjectAdapter that a paged loader fills from the Api. The init block
 * puts rows 0 to 2 in place, the first two with five loading cards each. loadSerials and
 * loadFavoriteCollections later swap in filmsItems and collectionItems by row index, while row 2
 * holds favoriteItems from the start. Each loader keeps its own page counter and hasMore flag but
 * shares isLoading with the others. A watch card's action posts the film and its holder to films
 * for the fragment to act on.
 */
package app.home

import android.app.Application
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.analytics.events.CollectionCardPresenter
import app.analytics.events.ContentCardPresenter
import app.analytics.events.WatchPresenter
import app.collections.CollectionRow
import app.collections.CollectionsRowPresenter
import app.subscription.SubscriptionManager
import app.tv.listeners.GeneralPlaceholderPresenter as LoadingCardPresenter
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.network.socket.SocketManager
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import io.reactivex.disposables.CompositeDisposable
import app.home.IWatchPlaceholderPresenter as IwatchPlaceholderPresenter

class CollectionsViewModel(
    val api: Api,
    @JvmField
    val app: Application,
    val checkSubscriptionWrapper: SubscriptionManager,
    socketManager: SocketManager,
    val socket: StreamSocketImpl,
    val amplitudeStats: AmplitudeStats
) : ViewModel() {

    private val filmSource: MutableLiveData<Pair<FilmsAllV21Serializer, Presenter.ViewHolder>> = MutableLiveData()
    val films: LiveData<Pair<FilmsAllV21Serializer, Presenter.ViewHolder>> = filmSource

    /**
     * Each page counter holds the next page to request, starting at 1; each hasMore flag stays
     * false until a page arrives with at least 10 results.
     */
    @JvmField
    var serialsPage: Int = 1
    @JvmField
    var hasMoreSerials: Boolean = false
    @JvmField
    var favoritesPage: Int = 1
    @JvmField
    var hasMoreFavorites: Boolean = false
    @JvmField
    var collectionsPage: Int = 1
    @JvmField
    var hasMoreCollections: Boolean = false

    lateinit var openCollection: (FilmsCollection) -> Unit
    lateinit var openSerials: () -> Unit
    lateinit var openCollections: () -> Unit

    /**
     * One flag serves all three loaders: each start sets it, and each finished request, success or
     * failure, clears it.
     */
    var isLoading: Boolean = false

    val disposables = CompositeDisposable()
    var retryDisposables: CompositeDisposable = CompositeDisposable()

    val collectionsAdapter = ArrayObjectAdapter(CollectionsRowPresenter(37))

    /**
     * Each action from a watch card replaces films with the item and its holder;
     * CollectionsFragment observes this to start the playback checks.
     */
    val filmsAdapter = WatchPresenter(action = { filmsAll, holder ->
        filmSource.value = Pair(filmsAll, holder)
    })
    /**
     * Items pick a presenter by class: film entries use filmsAdapter, and IWatchEmpty uses the
     * placeholder whose button calls openSerials. The lambdas read the lateinit callbacks only
     * when invoked.
     */
    private val filmsBuilder = ClassPresenterSelector()
        .addClassPresenter(FilmsAllV21Serializer::class.java, filmsAdapter)
        .addClassPresenter(IWatchEmpty::class.java, IwatchPlaceholderPresenter { openSerials() })

    private val collectionsBuilder = ClassPresenterSelector()
        .addClassPresenter(
            FilmsCollection::class.java,
            CollectionCardPresenter { openCollection(it) }
        )
        .addClassPresenter(
            IWatchEmpty::class.java,
            IwatchPlaceholderPresenter { openCollections() }
        )

    private val favoritesBuilder = ClassPresenterSelector()
        .addClassPresenter(
            FilmsAllV21Serializer::class.java,
            ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.FAVORITES)
        )
        .addClassPresenter(IWatchEmpty::class.java, IwatchPlaceholderPresenter { openSerials() })

    /**
     * Initializers and init blocks run in the order written, so these must stay after the
     * selectors they use and before the init block that reads favoriteItems.
     */
    @JvmField
    val filmsItems = ArrayObjectAdapter(filmsBuilder)
    @JvmField
    val collectionItems = ArrayObjectAdapter(collectionsBuilder)
    @JvmField
    val favoriteItems = ArrayObjectAdapter(favoritesBuilder)

    init {
        collectionsAdapter.add(
            collectionsAdapter.size(),
            CollectionRow(
                0,
                HeaderItem(-1L, app.getString(R.string.i_watch)),
                ArrayObjectAdapter(LoadingCardPresenter()).apply {
                    // The five Unit entries only give LoadingCardPresenter five placeholder cards
                    // to draw until the first page replaces the row.
                    addAll(0, List(5) { Unit })
                }
            )
        )
        collectionsAdapter.add(
            collectionsAdapter.size(),
            CollectionRow(1, HeaderItem(-1L, app.getString(R.string.favorite_collections)),
                ArrayObjectAdapter(LoadingCardPresenter()).apply {
                    addAll(0, List(5) { Unit })
                }
            )
        )
        // Row 2 gets favoriteItems itself, so loadFavorites never replaces it; adding to that
        // adapter updates the row in place.
        collectionsAdapter.add(
            collectionsAdapter.size(),
            CollectionRow(
                2,
                HeaderItem(-1L, app.getString(R.string.favorite_all)),
                favoriteItems
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both containers cancels pending requests, so no response reaches the adapters
        // after the model is cleared.
        disposables.dispose()
        retryDisposables.dispose()
    }

    /**
     * Requests 10 collections for collectionsPage. doOnSuccess runs before the subscriber, so page
     * 1 clears the old items first and the counter then moves on. A refresh requests page 1,
     * clears, and sets the counter to 2; 10 results keep hasMoreCollections true, while 7 set it
     * false. On failure doOnSuccess never runs, so the counter stays put and the next call asks
     * for the same page.
     */
    fun loadFavoriteCollections(isRefresh: Boolean) {
        isLoading = true
        if (isRefresh) {
            collectionsPage = 1
        }
        disposables.add(
            Api.request(api.getFavoritesCollections(collectionsPage, 10))
                .doOnSuccess { _ ->
                    if (collectionsPage == 1) {
                        collectionItems.clear()
                    }
                    hasMoreCollections = true
                    collectionsPage += 1
                }
                .subscribe (
                    { response ->
                        with (response) {
                            isLoading = false
                            // isNullOrEmpty is checked first, so the !! is reached only with a
                            // non-null list.
                            if (results.isNullOrEmpty() || results?.size!! < 10) {
                                hasMoreCollections = false
                            }
                            val collections = results ?: emptyList()
                            collections.forEach {
                                collectionItems.add(collectionItems.size(), it)
                            }
                            // The placeholder is appended whenever this page returned nothing; its
                            // texts come from the companion span helpers, so they must be long
                            // enough for those fixed offsets.
                            if (collections.isEmpty()) {
                                collectionItems.add(collectionItems.size(), IWatchEmpty(R.drawable.img_favorite_collections, CollectionsFragment.applyTitleSpan(app, app.getString(R.string.you_dont_have_favorite_colections)), CollectionsFragment.applyIconSpan(app, app.getString(R.string.you_may_add_any_serial)), R.string.watch_all_collenctions))
                            }
                            // Swaps the loading placeholders in row 1 for collectionItems.
                            collectionsAdapter.replace(
                                1,
                                CollectionRow(
                                    1,
                                    HeaderItem(-1L, app.getString(R.string.favorite_collections)),
                                    collectionItems
                                )
                            )
                        }
                    },
                    { error ->
                        // A failed page ends the loading too, or no row would page again.
                        isLoading = false
                        error.printStackTrace()
                    }
                )
        )
    }

    /**
     * Same paging flow as loadFavoriteCollections, using mobileUserSerials and filling filmsItems.
     */
    fun loadSerials(isRefresh: Boolean) {
        isLoading = true
        if (isRefresh) {
            serialsPage = 1
        }
        disposables.add(
            Api.request(api.mobileUserSerials(serialsPage, 10))
                .doOnSuccess { _ ->
                    if (serialsPage == 1) {
                        filmsItems.clear()
                    }
                    hasMoreSerials = true
                    serialsPage += 1
                }
                .subscribe (
                    { response ->
                        with (response) {
                            isLoading = false
                            if (results.isNullOrEmpty() || results?.size!! < 10) {
                                hasMoreSerials = false
                            }
                            val movies = results ?: emptyList()
                            movies.forEach {
                                filmsItems.add(filmsItems.size(), it)
                            }

                            if (movies.isEmpty()) {
                                filmsItems.add(filmsItems.size(), IWatchEmpty(R.drawable.img_iwatch, app.getString(R.string.nothing_here_yet), app.getString(R.string.will_appear_here_your_serials), R.string.watch_all))
                            }

                            // Swaps row 0's loading cards for filmsItems; the index must match the
                            // row order set in init.
                            collectionsAdapter.replace(
                                0,
                                CollectionRow(
                                    0,
                                    HeaderItem(-1L, app.getString(R.string.i_watch)),
                                    filmsItems
                                )
                            )
                        }
                    },
                    { error ->
                        // A failed page ends the loading too, or no row would page again.
                        isLoading = false
                        error.printStackTrace()
                    }
                )
        )
    }

    /**
     * Same paging flow using mobileUserFavorites; favoriteItems already backs row 2, so no replace
     * step follows.
     */
    fun loadFavorites(isRefresh: Boolean) {
        isLoading = true
        if (isRefresh) {
            favoritesPage = 1
        }
        disposables.add(
            Api.request(api.mobileUserFavorites(favoritesPage, 10))
                .doOnSuccess { _ ->
                    if (favoritesPage == 1) {
                        favoriteItems.clear()
                    }
                    hasMoreFavorites = true
                    favoritesPage += 1
                }
                .subscribe (
                    { response ->
                        with (response) {
                            isLoading = false
                            if (results.isNullOrEmpty() || results?.size!! < 10) {
                                hasMoreFavorites = false
                            }
                            val items = results ?: emptyList()
                            items.forEach {
                                favoriteItems.add(favoriteItems.size(), it)
                            }

                            // For an empty page, appends the favorites placeholder built with the
                            // span helpers.
                            if (items.isEmpty()) {
                                favoriteItems.add(favoriteItems.size(), IWatchEmpty(R.drawable.img_favorite_serials, CollectionsFragment.applyTitleSpan(app, app.getString(R.string.you_dont_have_favorite_serials)), CollectionsFragment.applyIconSpan(app, app.getString(R.string.you_may_add_any_serial)), R.string.watch_all))
                            }
                        }
                    },
                    { error ->
                        // A failed page ends the loading too, or no row would page again.
                        isLoading = false
                        error.printStackTrace()
                    }
                )
        )
    }
}
