package app.films.main

import app.analytics.AmplitudeStats
import app.analytics.events.GeneralNewPresenter
import app.analytics.events.GeneralWideCollectionPresenter
import app.collections.CollectionRow
import app.collections.CollectionsRowPresenter
import app.tv.listeners.GeneralPlaceholderPresenter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.CheckId
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import j.o.j.c_2
import j.o.j.g
import j.o.j.j_2
import j.o.j.t_2
import j.p.g0
import m.a.q.b

class FilmsViewModel(
        private val api: Api,
        private val amplitudeStats: AmplitudeStats
) : g0() {

    private var disposable: b? = null

    lateinit var openCollection: (FilmsCollection) -> Unit

    private val presenterSelector: g = g().apply {
        c(FilmsAllV21Serializer::class.java, GeneralNewPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_NEW))
        // The lambda reads openCollection only when a collection is opened, so it can be assigned
        // after construction, but it must be set before then or lateinit throws.
        c(FilmsCollection::class.java, GeneralWideCollectionPresenter { openCollection(it) })
    }
    private val adapter = c_2(CollectionsRowPresenter(37))
    private var listAdapter = c_2(presenterSelector)


    private val diffCallback = CheckIdDiffCallback()
    private var page = 1
    private var loaded = true
    private var searchQuery: String = ""

    fun loadFilms() {
        adapter.h()
        // Five Unit items fill the placeholder row while the request runs.
        adapter.e(adapter.d.size, CollectionRow(t_2(0, "Результат поиска"), c_2(GeneralPlaceholderPresenter()).apply {
            e(0, List(5) { Unit })
        }))
        loaded = true
        disposable?.f()
        // This always asks for the first page of 10, ordered by popularity; the page field is not
        // read here.
        val param = mapOf("page" to 1, "page_size" to 10, "ordering" to "popularity")
        disposable = Api.request(api.mobileFilms(param)).i(PopularSearchHandler(this), ErrorLogger.instance)
    }

    /**
     * b matches entries by id alone and a compares them with ==, so an entry that keeps its id but
     * changes a field differs only under a.
     */
    class CheckIdDiffCallback : j_2<CheckId>() {
        override fun a(oldItem: CheckId, newItem: CheckId) = oldItem == newItem
        override fun b(oldItem: CheckId, newItem: CheckId) = oldItem.id == newItem.id
    }
}
