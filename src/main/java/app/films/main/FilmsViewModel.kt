/*
 * Backs a leanback search-style screen. loadFilms replaces the rows adapter's content with one
 * placeholder row, cancels any earlier request and fetches the first page of films ordered by
 * popularity. The response goes to PopularSearchHandler together with this ViewModel. Cards are
 * chosen by each item's class: films use ContentCardPresenter and collections use
 * CollectionCardPresenter, whose click calls openCollection.
 */
package app.films.main

import app.analytics.AmplitudeStats
import app.analytics.events.CollectionCardPresenter
import app.analytics.events.ContentCardPresenter
import app.collections.CollectionRow
import app.collections.CollectionsRowPresenter
import app.tv.listeners.GeneralPlaceholderPresenter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.CheckId
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

class FilmsViewModel(
        @JvmField
        val api: Api,
        val amplitudeStats: AmplitudeStats
) : ViewModel() {

    @JvmField
    var disposable: Disposable? = null

    /**
     * Read only when a collection card is clicked, through the lambda in presenterSelector. If it
     * is still unassigned at that moment, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var openCollection: (FilmsCollection) -> Unit

    /**
     * Declared before listAdapter because listAdapter's initializer reads it, and properties are
     * initialized in declaration order.
     */
    private val presenterSelector: ClassPresenterSelector = ClassPresenterSelector().apply {
        addClassPresenter(FilmsAllV21Serializer::class.java, ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_NEW))
        addClassPresenter(FilmsCollection::class.java, CollectionCardPresenter { openCollection(it) })
    }
    @JvmField
    val adapter = ArrayObjectAdapter(CollectionsRowPresenter(37))
    @JvmField
    var listAdapter = ArrayObjectAdapter(presenterSelector)


    @JvmField
    val diffCallback = CheckIdDiffCallback()
    @JvmField
    var page = 1
    @JvmField
    var loaded = true
    @JvmField
    var searchQuery: String = ""

    fun loadFilms() {
        adapter.clear()
        // addAll inserts the five Unit values as separate items, so the row shows five placeholder
        // cards.
        adapter.add(adapter.size(), CollectionRow(HeaderItem(0, "Результат поиска"), ArrayObjectAdapter(GeneralPlaceholderPresenter()).apply {
            addAll(0, List(5) { Unit })
        }))
        loaded = true
        // Disposing the earlier subscription stops a slower, older response from reaching its
        // handler after this request has started.
        disposable?.dispose()
        val param = hashMapOf<String, Any>("page" to 1, "page_size" to 10, "ordering" to "popularity")
        disposable = Api.request(api.mobileFilms(param)).subscribe(PopularSearchHandler(this), ErrorLogger.instance)
    }

    /**
     * areItemsTheSame matches entries by id alone and areContentsTheSame compares them with ==, so an
     * entry that keeps its id but changes a field differs only under areContentsTheSame.
     */
    class CheckIdDiffCallback : DiffCallback<CheckId>() {
        override fun areContentsTheSame(oldItem: CheckId, newItem: CheckId) = oldItem == newItem
        override fun areItemsTheSame(oldItem: CheckId, newItem: CheckId) = oldItem.id == newItem.id
    }
}
