/*
 * Builds the catalog screen of collections and genres on a Leanback rows list. onCreate shows
 * placeholder rows at once and starts a load chain held by the view model. The result reaches the
 * screen through viewModel.data, which onViewCreated observes. Genre and collection clicks open
 * new screens through MainActivity, so this fragment must be hosted there. onKeyDown lets a down
 * press on the top row move focus into the genre filter block while the navigation panel is
 * hidden.
 */
package app.films.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.ViewModelProvider

import app.analytics.AmplitudeEvent
import app.collections.CollectionRow
import app.collections.CollectionsFragment
import app.collections.CollectionsRowPresenter
import app.films.home.FilterByType
import app.analytics.events.CollectionCardPresenter
import app.analytics.events.ContentCardPresenter
import app.analytics.events.GenreBigPresenter
import app.subscription.KeyDownListener
import app.tv.listeners.GeneralPlaceholderPresenter
import app.tv.listeners.WideCollectionPlaceholderPresenter
import app.ui.fragment.FragmentMarker
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import innova.filmsclub.android.tv.network.backmodels.base.ShortTorrent
import innova.filmsclub.android.tv.network.cached.getGenresCached
import innova.filmsclub.android.tv.ui.activity.MainActivity
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import app.films.ui.GenreFilterPresenter as GenresBlocksPresenter
import app.films.ui.FilmsListConsumer as GenresCachedConsumer

class AllSerialsFragment : RowsSupportFragment(), KeyDownListener, FragmentMarker {

    /**
     * Set in onCreate from the injected factory, so it is only usable from onCreate onward. The
     * same instance outlives view recreation, which is why onCreate disposes its old load first.
     */
    lateinit var viewModel: AllSerialsViewModel

    @set:Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Row presenter for every row in rowsAdapter; its recycled pool sizes are set per card
     * presenter in onCreate.
     */
    private val presenterSelector = CollectionsRowPresenter(37)
    val rowsAdapter = ArrayObjectAdapter(presenterSelector)
    /**
     * Genre filter block whose clicks call openType; onKeyDown reads the presenter of its first
     * item, and with no items the down key is not handled.
     */
    val filterRows = ArrayObjectAdapter(GenresBlocksPresenter(true, ::openType))

    private val serialsPresenter = ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.ALL_SERIALS)
    val collectionsPresenter = CollectionCardPresenter(::openCollection)
    private val genresPresenter = GenreBigPresenter(::openType)
    /**
     * Maps item classes to card presenters: ShortTorrent to serial cards and GenreView to big
     * genre cards. collectionsPresenter is not registered here.
     */
    val presenterMap = ClassPresenterSelector()

    init {
        presenterMap.addClassPresenter(ShortTorrent::class.java, serialsPresenter)
        presenterMap.addClassPresenter(GenreView::class.java, genresPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected factory must be set before the ViewModelProvider call below, or the
        // lateinit property throws.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[AllSerialsViewModel::class.java]

        // Sets how many card views each presenter keeps for reuse across rows: 20 serial cards, 10
        // collection cards and 3 genre cards.
        presenterSelector.apply {
            setRecycledPoolSize(
                serialsPresenter,
                20
            )
            setRecycledPoolSize(
                collectionsPresenter, 10
            )
            setRecycledPoolSize(
                genresPresenter, 3
            )
        }

        // Placeholder rows keep the layout in place until data arrives: 3 wide cards, 20 blank
        // genre chips in one block, then 5 general cards.
        val rowData = HeaderItem(-1L, "Все фильмы и сериалы")
        val rowPresenter = ArrayObjectAdapter(WideCollectionPlaceholderPresenter())
        rowPresenter.addAll(0, List(3) {})
        val rowInfo = CollectionRow(rowData, rowPresenter)
        rowsAdapter.add(rowInfo)

        // The placeholder block uses NoOpFilterHandler, so clicks on blank chips do nothing.
        val s = ArrayObjectAdapter(GenresBlocksPresenter(false, NoOpFilterHandler))
        // Each name is a run of spaces, so the chips show no text.
        val data = List(20) { GenreView(0, "              ", "", "", emptyList(), null) }
        // add(index, item) stores the whole list as a single adapter item, unlike addAll, so the
        // block presenter is bound to a List.
        s.add(s.size(), data)
        val row = CollectionRow(null, s)
        rowsAdapter.add(row)

        val header = HeaderItem(-1L, "Жанр")
        val presenter = ArrayObjectAdapter(GeneralPlaceholderPresenter())
        presenter.addAll(0, List(5) {})
        val rowInfo2 = CollectionRow(header, presenter)
        rowsAdapter.add(rowInfo2)

        viewModel.run {
            // Disposes any chain from an earlier onCreate on the same view model, so only one load
            // feeds it.
            loadingDisposable?.dispose()
            // The cached genres are handed to GenresCachedConsumer before the two flatMap steps
            // run. The final consumer runs on the main thread. Errors reach an empty handler, so a
            // failed load leaves the placeholder rows in place. The subscription is kept in
            // loadingDisposable, which onCleared also disposes.
            loadingDisposable = api.getGenresCached()
                .doOnSuccess(GenresCachedConsumer(this))
                .flatMap(SearchDebounceFunction.INSTANCE)
                .flatMap(CollectionsCachedFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CollectionsConsumer(this), Consumer<Throwable> { })
            // Logged on every onCreate, including recreations of the fragment.
            amplitudeStats.logEvent(AmplitudeEvent.OPEN_CATALOG)
        }

        // Attached after the three placeholder rows are added, so the first layout already shows
        // them.
        adapter = rowsAdapter
    }

    /**
     * Throws ClassCastException if the host activity is not MainActivity.
     */
    private fun openType(type: FilterByType) {
        (requireActivity() as MainActivity).openFilteredList(type)
    }

    /**
     * Opens a new CollectionsFragment whose arguments carry the collection's slug under "slug" and
     * its id under "collection_id".
     */
    private fun openCollection(collection: FilmsCollection) {
        (requireActivity() as MainActivity).setCurrentFragment(
            CollectionsFragment().apply {
                arguments = bundleOf(
                    "slug" to collection.slug,
                    "collection_id" to collection.id
                )
            }
        )
    }

    /**
     * Returns true only when it moves focus to the genre filter block; any other key, row or panel
     * state returns false, so default handling goes on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?, view: View?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && selectedPosition == DEFAULT_INDEX) {
            val active =
                (requireActivity() as MainActivity).supportFragmentManager
                    .findFragmentById(R.id.navigation) as NavigationOpenableFragment
            // When the navigation panel is visible, the down press is left to normal handling.
            if (active.binding.root.visibility != View.VISIBLE) {
                if (filterRows.size() == 0) {
                    return false
                }
                // The first item's presenter must be a GenresBlocksPresenter that has already
                // bound its allGenreView; otherwise the cast or the non-null assertion throws.
                val context = filterRows.getPresenter(filterRows.get(0))
                context as GenresBlocksPresenter
                val row = context.allGenreView
                row!!.requestFocus()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.setBackgroundColor(requireContext().getColor(R.color.dark_navy_blue))
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // recreated view gets the latest value again.
        viewModel.data
            .observe(viewLifecycleOwner, CollectionsObserver(this))
    }

    companion object {
        /**
         * Position of the top row that onKeyDown checks.
         */
        const val DEFAULT_INDEX = 0
    }
}
