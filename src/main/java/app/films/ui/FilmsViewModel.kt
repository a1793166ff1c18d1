/*
 * Holds the state of the filtered film list screen. It keeps the title, the current filter and the
 * opening genre, and the sort and novelty settings that FilmsPageQuery reads. It also keeps a
 * PagedLoader plus LiveData for films, loading and empty states. The filter options request starts
 * in init and fills filterData, which filterFor reads. refresh restarts paging from page 1 and
 * routes one shared request to an empty or a non-empty handler. onCleared drops all subscriptions
 * and the pager.
 */
package app.films.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.analytics.AmplitudeStats
import app.subscription.SingleLiveEvent
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.NextPrevList
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms
import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FilmsViewModel(
    val api: Api,
    val amplitudeStats: AmplitudeStats
) : ViewModel() {

    lateinit var title: String
    lateinit var currentFilter: MobileFilter
    /**
     * The genre (or "Все"/"Сериалы"/"Фильмы") the screen was opened with; reset() returns to it.
     */
    lateinit var preinitedGenre: String
    /**
     * Set to null in onCleared, after which refresh does nothing because every pager use is
     * null-safe.
     */
    @JvmField
    var pager: PagedLoader<NextPrevList<FilmsAllV21Serializer>>?
    val films = MutableLiveData<List<FilmsAllV21Serializer>>()
    val filmsData: LiveData<List<FilmsAllV21Serializer>> = films
    val isLoading = MutableLiveData<Boolean>(false)
    val isEmpty = MutableLiveData<Boolean?>()
    /**
     * Exposes the same LiveData as isEmpty, so observers of either see the same value.
     */
    val hasError: LiveData<Boolean?> = isEmpty
    /**
     * Filled once the init request for filter options succeeds; it stays empty if that request
     * fails.
     */
    val filterData = SingleLiveEvent<MobileFilter?>()
    val filterLiveData: LiveData<MobileFilter?> = filterData
    var novelty: Int = 0
    @JvmField
    val disposables = CompositeDisposable()
    var ordering: String = "popularity"

    init {
        pager = PagedLoader()
        Api.request(api.mobileFilmsFilters()).subscribe(Consumer {
            filterData.value = it
        }, Consumer<Throwable> { })

    }

    override fun onCleared() {
        disposables.clear()
        disposables.dispose()
        pager = null
    }



    /**
     * Maps "Фильмы" to type "film", "Сериалы" to "serial", and any other text to null. It adds the
     * loaded genre whose name equals the text. Before filterData has a value, the genre list stays
     * empty.
     */
    fun filterFor(text: String): MobileFilter {
        val type: String? = when (text) {
            "Фильмы" -> "film"
            "Сериалы" -> "serial"
            else -> null
        }
        return MobileFilter(
            null, null, null, null, null,
            ArrayList<GenresFilms>().apply {
                val genre = filterData.value?.genres?.find { it.name == text }
                genre?.let { add(genre) }
            },
            null, null, null, emptyList(), null, null, ArrayList<String>(), null, null,
            type
        )
    }

    fun refresh() {
        // Resets the pager so the next load starts from page 1 even if one was in flight.
        pager?.apply {
            loading = false
            nextPage = 1
        }

        // Drops the subscriptions from the previous refresh, so its results can no longer land
        // after the new ones.
        disposables.clear()
        // cache(): both branches below share one request.
        pager?.load()?.cache()?.apply {
            filter(EmptyResultsPredicate.INSTANCE)
                .subscribe(Consumer {
                    // isLoading first, so RetryObserver drops the placeholder row.
                    isLoading.value = true
                    isEmpty.value = true
                }, ErrorLogConsumer(this@FilmsViewModel))
                .apply(disposables::add)

            // Non-empty pages go to PageLoadedConsumer; errors on either branch go to
            // ErrorLogConsumer.
            filter(NonEmptyResultsPredicate.INSTANCE)
                .subscribe(
                    PageLoadedConsumer(this@FilmsViewModel),
                    ErrorLogConsumer(this@FilmsViewModel)
                )
                .apply(disposables::add)
        }
    }



}
