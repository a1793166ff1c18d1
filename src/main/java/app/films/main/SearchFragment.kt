/*
 * Leanback search screen that shows its results through the view model's adapter. Both typing and
 * submitting go through performSearch. A query of two or more characters resets paging, shows a
 * single placeholder row and requests the first page of matching films. A shorter query reloads
 * the default film list. The view model is created in onCreate, after injection supplies the
 * factory, because getResultsAdapter and onViewCreated both read it.
 */
package app.films.main

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.SearchOrbView
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeEvent
import app.collections.CollectionRow
import app.tv.listeners.GeneralPlaceholderPresenter
import app.ui.fragment.FragmentMarker
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import javax.inject.Inject

class SearchFragment : SearchSupportFragment(),
    SearchSupportFragment.SearchResultProvider,
    FragmentMarker {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: FilmsViewModel

    override fun onQueryTextChange(newQuery: String): Boolean {
        // Anything typed into the search box should trigger a search immediately.
        performSearch(newQuery)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        performSearch(query)
        return true
    }

    /**
     * This returns the view model's adapter itself, so clearing it or adding rows in performSearch
     * changes what the search UI shows.
     */
    override fun getResultsAdapter() = viewModel.adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setSearchResultProvider(this)
        viewModel = ViewModelProvider(this, factory).get(FilmsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_SEARCH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSearchAffordanceColors(SearchOrbView.Colors(ContextCompat.getColor(requireContext(), R.color.cherry_red), ContextCompat.getColor(requireContext(), R.color.cherry_red)))
        setSearchAffordanceColorsInListening(SearchOrbView.Colors(ContextCompat.getColor(requireContext(), R.color.lightish_blue), ContextCompat.getColor(requireContext(), R.color.lightish_blue)))

        this.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_filters))

        // Selection drives paging and clicks open titles. loadFilms fills the adapter with the
        // default list before any query is typed.
        setOnItemViewSelectedListener(PagingScrollListener(this))
        setOnItemViewClickedListener(SearchItemClickListener(this))
        viewModel.loadFilms()
    }

    private fun performSearch(query: String) {
        // For example, "a" has length 1 and falls through to loadFilms, while "ab" starts a
        // search.
        if (!query.isNullOrEmpty() && query.length >= 2) {
            viewModel.apply {
                // Paging restarts at page 1 and loaded is cleared, so a new query does not
                // continue the previous query's pages.
                page = 1
                loaded = false
                adapter.clear()
                // The same placeholder adapter serves as row adapter and placeholder adapter
                val placeholderAdapter = ArrayObjectAdapter(
                    GeneralPlaceholderPresenter()
                )
                // The row is added at the end of the just-cleared adapter, so it is the only row
                // while the request is in flight.
                adapter.add(
                    adapter.size(),
                    CollectionRow(
                        myRowAdapter = placeholderAdapter,
                        index = 0,
                        listOfNums = List(5) {},
                        collectionsHeader = HeaderItem(
                            0,
                            "Результат поиска"
                        ),
                        placeholderArrayObjectAdapter = placeholderAdapter
                    )
                )
                // Disposing the previous request stops an earlier, slower response from arriving
                // after the results of a newer query.
                disposable?.dispose()
                // This requests page one with ten items, filtered by name. The handler sees each
                // successful response together with the query. filter turns the Single into a
                // Maybe, so a rejected result completes without reaching the mapper.
                val filtered = Api.request(
                    api.mobileFilms(
                        hashMapOf(
                            "page" to page,
                            "page_size" to 10,
                            "name" to query
                        )
                    )
                )
                    .doOnSuccess(SearchTextHandler(this, query))
                    .filter(EmptyResultFilter.instance)
                disposable = filtered.flatMapSingleElement(CollectionsCacheMapper(this))
                    .doOnSuccess(EmptySearchHandler(this))
                    .subscribe(EmptyListConsumer.instance, ThrowableIgnorer.instance)
            }
        } else {
            viewModel.loadFilms()
        }
    }

    companion object {
        /**
         * Read by PagingScrollListener; its value is not used.
         */
        const val DEFAULT_FLAGS = 0
    }
}
