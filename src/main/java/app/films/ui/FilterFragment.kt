/*
 * Shows a Leanback rows screen whose first row holds the filter and sort buttons and whose later
 * rows are driven by FilmsViewModel. Each button opens a chooser activity under a request code
 * from 1 to 5. When a result Intent arrives, onActivityResult writes the chosen values into
 * viewModel.currentFilter, ordering or novelty. It then clears the result rows, calls
 * viewModel.refresh and relabels the buttons; reset follows the same three steps after restoring
 * defaults. The view model is created in onCreate, before any button callback or the observers
 * attached in onViewCreated can use it.
 */
package app.films.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ObjectAdapter
import androidx.lifecycle.ViewModelProvider
import app.collections.CollectionRow
import app.collections.CollectionsRowPresenter
import app.analytics.events.ContentCardPresenter
import app.analytics.events.NoFilmsTitlePresenter
import app.filter.FilterVariantData
import app.tv.listeners.GeneralPlaceholderPresenter
import app.subscription.KeyDownListener
import app.analytics.AmplitudeEvent
import core.common.android.injection.inject
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms
import innova.filmsclub.android.tv.ui.activity.FilterActivity
import innova.filmsclub.android.tv.ui.activity.SortActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenNewProperties.OpenNewFromProperty
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties.OpenSerialFromProperty
import javax.inject.Inject

class FilterFragment : RowsSupportFragment(), KeyDownListener {

    /**
     * Must be set by inject() before onCreate builds viewModel; reading it earlier throws because
     * it is lateinit.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate; every button callback and observer reads it, so none may run before
     * onCreate.
     */
    lateinit var viewModel: FilmsViewModel

    /**
     * Holds every row: index 0 is the button section from addSection, and later indices are the
     * placeholder or result rows that refreshItems trims.
     */
    @JvmField
    val adapter = ArrayObjectAdapter(
        CollectionsRowPresenter(29)
    )
    /**
     * Function references are passed in button order; updateButtons later pushes counts and labels
     * back into this same presenter instance.
     */
    @JvmField
    val filterActions = FilterButtonsPresenter(
        ::openGenres,
        ::openYears,
        ::openCountries,
        ::reset,
        ::openSort,
        ::openDays,
    )
    @JvmField
    val serialAnalytics = ContentCardPresenter(OpenSerialFromProperty.FILTER)
    @JvmField
    val browseAnalytics = NoFilmsTitlePresenter()
    /**
     * Placeholder row appended by refreshItems after each trim; the same instance is reused every
     * time rather than rebuilt.
     */
    @JvmField
    val filterHeader = CollectionRow(
        0L,
        null,
        ArrayObjectAdapter(GeneralPlaceholderPresenter()).apply {
            // Five Unit items give the placeholder presenter five cells to draw; Unit carries no
            // data.
            addAll(0, List(5) { Unit })
        }
    )

    /**
     * Builds genre variants sorted by name, each marked selected when currentFilter.genres
     * contains an equal GenresFilms, and launches the chooser with request code 1 so
     * onActivityResult can route the reply.
     */
    private fun openGenres() {
        val variants = viewModel.filterLiveData.value?.genres?.sortedWith(GenresComparator())?.map {
            FilterVariantData(it.name, viewModel.currentFilter.genres!!.contains(it))
        }
        startActivityForResult(
            Intent(requireContext(), FilterActivity::class.java)
                .putExtra("title", "Жанры")
                .putParcelableArrayListExtra(
                    "variants",
                    ArrayList<FilterVariantData>(variants)
                ),
            1
        )
    }

    /**
     * Offers five-year ranges followed by single years between filterLiveData's yearFrom and
     * yearTo, under request code 2; yearRanges, yearTo and yearFrom must be non-null.
     */
    private fun openYears() {
        FilterActivity.start(
            this,
            "Год",
            2,
            viewModel.currentFilter.yearRanges!!.run {
                ArrayList<FilterVariantData>().apply {
                    val to = viewModel.filterLiveData.value?.yearTo!!
                    val from = viewModel.filterLiveData.value?.yearFrom!!
                    // five-year ranges
                    var i = to
                    do {
                        // Example with to = 100 and from = 88: the loop adds "95 - 100", "90 - 95"
                        // and "85 - 90", then stops because 85 is not above 88. At least one range
                        // is always added.
                        val first = i - 5
                        // The selection check uses the comma form that onActivityResult stores, so
                        // "95 - 100" shows as selected when yearRanges holds "95,100".
                        add(FilterVariantData("$first - $i", this@run.contains("$first,$i")))
                        i = first
                    } while (first > from)
                    // Single years run from to down to from inclusive, so the example adds 100
                    // through 88, thirteen entries; none are added when from exceeds to.
                    if (from <= to) {
                        //single years
                        for (i in to downTo from)
                            add(FilterVariantData(i.toString(), this@run.contains(i.toString())))
                    }
                }
            }
        )
    }

    /**
     * Same as openGenres for countries, sorted with CountryComparator and sent with request code
     * 3.
     */
    private fun openCountries() {
        val variants = viewModel.filterLiveData.value?.countryOriginal?.sortedWith(CountryComparator())?.map {
            FilterVariantData(it.name, viewModel.currentFilter.countryOriginal!!.contains(it))
        }
        FilterActivity.start(
            this,
            "Страны",
            3,
            ArrayList(variants)
        )
    }

    /**
     * Restores popularity ordering and novelty 0, then runs the same trim, refresh and relabel
     * sequence as onActivityResult.
     */
    private fun reset() {
        viewModel.ordering = "popularity"
        viewModel.novelty = 0
        // The new filter is derived from preinitedGenre, which onCreate set from the "genre"
        // argument.
        viewModel.currentFilter = viewModel.filterFor(viewModel.preinitedGenre)
        refreshItems()
        viewModel.refresh()
        updateButtons()
    }

    /**
     * At most one variant is marked selected, matching the current ordering; these labels must
     * equal the strings tested in onActivityResult for request code 4.
     */
    private fun openSort() {
        SortActivity.startForResult(
            this,
            "Сортировка",
            4,
            arrayListOf(
                FilterVariantData("По популярности", viewModel.ordering == "popularity"),
                FilterVariantData("По алфавиту", viewModel.ordering == "name"),
                FilterVariantData("По новизне", viewModel.ordering == "novelty"),
            )
        )
    }

    /**
     * Request code 5; the novelty values 0, 1, 3 and 30 each map to one label, the same mapping
     * that updateButtons and onActivityResult use.
     */
    private fun openDays() {
        SortActivity.startForResult(
            this,
            "Показать новинки",
            5,
            arrayListOf(
                FilterVariantData("Все", viewModel.novelty == 0),
                FilterVariantData("За день", viewModel.novelty == 1),
                FilterVariantData("За 3 дня", viewModel.novelty == 3),
                FilterVariantData("За месяц", viewModel.novelty == 30),
            )
        )
    }

    fun refreshItems() {
        // keep only the first row, then append the placeholder row
        if (adapter.size() > 1) {
            // Example: with four rows, removeItems(1, 3) leaves only the button row, and the add
            // below brings the count to two.
            adapter.removeItems(1, adapter.size() - 1)
        }
        // Row 0 is the section row only because onCreate called addSection while adapter was
        // empty.
        adapter.add(filterHeader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject runs before super.onCreate and before the ViewModelProvider call, which needs
        // factory.
        inject()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(FilmsViewModel::class.java)
        // The "genre" argument both seeds preinitedGenre and picks the section caption, and "sort"
        // overrides the default ordering; with no arguments, arg is null.
        val arg = arguments?.run {
            val genre = getString("genre")?.also {
                viewModel.preinitedGenre = it
            }
            getString("sort")?.also {
                viewModel.ordering = it
            }
            genre
        }
        // Only the three listed captions are used as given; null or any other genre falls back to
        // the "Все" caption.
        when (arg) {
            "Все",
            "Сериалы",
            "Фильмы"
            -> {
                addSection(arg)
            }
            else -> {
                addSection("Все")
            }
        }
        // The adapter already holds the section row when it is attached.
        setAdapter(adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.setBackgroundColor(requireContext().getColor(R.color.dark_navy_blue))
        // LoadMoreListener receives this fragment and records the selected row in loadedPosition
        // for paging.
        setOnItemViewSelectedListener(LoadMoreListener(this))
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and are not duplicated when it is recreated.
        viewLifecycleOwner.run {
            viewModel.isLoading.observe(this, RetryObserver(this@FilterFragment))
            viewModel.filmsData.observe(this, FilterItemsObserver(this, this@FilterFragment))
            viewModel.hasError.observe(this, EmptyStateObserver(this@FilterFragment))
            viewModel.filterLiveData.observe(this, FilterObserver(this@FilterFragment))
        }
    }

    /**
     * Adds a row with header id -1 holding one Unit item, which filterActions renders with the
     * button callbacks.
     */
    fun addSection(caption: String) {
        adapter.add(
            CollectionRow(
                headerItem = HeaderItem(-1L, caption),
                objectAdapter = ArrayObjectAdapter(filterActions).apply {
                    add(Unit)
                }
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no Intent returns early, skipping the refresh and button update below.
        data ?: return
        when (requestCode) {
            1 -> {
                // Replaces the genre selection with the returned names matched against
                // filterLiveData; unknown names are dropped, and a missing extra yields an empty
                // selection.
                viewModel.currentFilter.genres = ArrayList<GenresFilms>().apply {
                    data.getStringArrayListExtra("variants")?.forEach { name ->
                        viewModel.filterLiveData.value?.genres?.find { it.name == name }?.also {
                            add(it)
                        }
                    }
                }
            }
            2 -> {
                // Unlike genres, a missing extra leaves yearRanges unchanged. Range labels are
                // stored in comma form, so "90 - 95" becomes "90,95", while single years pass
                // through as they are.
                data.getStringArrayListExtra("variants")?.let {
                    viewModel.currentFilter.yearRanges = it.map { label -> label.replace(" - ", ",") }
                }
            }
            3 -> {
                // Same matching rule as genres, against countryOriginal.
                viewModel.currentFilter.countryOriginal = ArrayList<CountryFilms>().apply {
                    data.getStringArrayListExtra("variants")?.forEach { name ->
                        viewModel.filterLiveData.value?.countryOriginal?.find { it.name == name }?.also {
                            add(it)
                        }
                    }
                }
            }
            //ordering
            4 -> {
                // The when yields the new ordering value after logging; any label other than the
                // first two, including null, selects "novelty".
                when (data.getStringExtra("variant")) {
                    "По популярности" -> {
                        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_POPULAR)
                        "popularity"
                    }
                    "По алфавиту" -> {
                        viewModel.amplitudeStats.logEvent(AmplitudeEvent.ALPHABET)
                        "name"
                    }
                    else -> {
                        // Logs the current novelty period, mapping unknown values to ALL as
                        // updateButtons does.
                        viewModel.amplitudeStats.logOpenNew(
                            when (viewModel.novelty) {
                                0 -> OpenNewFromProperty.ALL
                                1 -> OpenNewFromProperty.DAY
                                3 -> OpenNewFromProperty.DAYS
                                30 -> OpenNewFromProperty.MONTH
                                else ->  OpenNewFromProperty.ALL
                            }
                        )
                        "novelty"
                    }
                }.also {
                    viewModel.ordering = it
                }
            }
            5 -> {
                val variant = data.getStringExtra("variant")
                Log.d("jojo", "Пришло $variant")
                // Null or unrecognised labels reset novelty to 0 and log ALL.
                viewModel.novelty = when (variant) {
                    "За день" -> {
                        viewModel.amplitudeStats.logOpenNew(OpenNewFromProperty.DAY)
                        1
                    }
                    "За 3 дня" -> {
                        viewModel.amplitudeStats.logOpenNew(OpenNewFromProperty.DAYS)
                        3
                    }
                    "За месяц" -> {
                        viewModel.amplitudeStats.logOpenNew(OpenNewFromProperty.MONTH)
                        30
                    }
                    else -> {
                        viewModel.amplitudeStats.logOpenNew(OpenNewFromProperty.ALL)
                        0
                    }
                }
            }
        }
        // Runs for every request code, including unrecognised ones, once data is non-null.
        refreshItems()
        viewModel.refresh()
        updateButtons()
    }

    /**
     * Pushes counts and labels into filterActions from the current view-model state; genres and
     * countryOriginal must be non-null, or the !! throws.
     */
    fun updateButtons() {
        viewModel.run {
            filterActions.updateButtons(
                currentFilter.genres!!.size,
                currentFilter.yearRangesCount(),
                currentFilter.countryOriginal!!.size
            )
            // Any ordering other than popularity or name shows the novelty label.
            filterActions.setSortButtonText(
                when (ordering) {
                    "popularity" -> "По популярности"
                    "name" -> "По алфавиту"
                    else -> "По новизне"
                }
            )
            filterActions.setDaysButtonText(
                when (novelty) {
                    1 -> "За день"
                    3 -> "За 3 дня"
                    30 -> "За месяц"
                    else -> "Все"
                }
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?, v: View?): Boolean {
        return when {
            // Back is consumed only while the selected row is not DEFAULT_INDEX. Returning false leaves
            // back handling to the caller.
            keyCode == KeyEvent.KEYCODE_BACK
                && selectedPosition != DEFAULT_INDEX
            -> {
                // Passing true asks for a smooth scroll back to the button row.
                setSelectedPosition(DEFAULT_INDEX, true)
                true
            } else -> false
        }
    }

    /**
     * Position of the selected row, recorded by LoadMoreListener on each selection; it pages when
     * this nears the end of gridAdapter (the rows). Row 0 holds the filter buttons.
     */
    @JvmField
    var loadedPosition = 0
    /**
     * Same object as adapter, so it reports the live rows, including the placeholder.
     */
    @JvmField
    val gridAdapter: ObjectAdapter = adapter

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
