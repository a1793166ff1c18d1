/*
 * Holds the state of the serial screen. In init, root rows 0 (seasons) and 1 (episodes) start as
 * placeholder rows; FilmDetailConsumer later replaces row 0 and bindSeries replaces row 1. Episode
 * clicks in seriesPresenter become one-shot seriesEvents, and bindSeries posts the episode to
 * select through selectedIndex. Mutable LiveData is exposed read-only by casting it to LiveData.
 */
package app.serial.detail

import androidx.lifecycle.LiveData
import app.collections.CollectionRow
import app.filmdetail.SeasonsPresenter
import app.filmdetail.SerialRowPresenter
import app.filmdetail.SeriesPresenter
import app.subscription.SingleLiveEvent
import app.subscription.SubscriptionManager
import app.tv.listeners.IwatchPlaceholderPresenter
import app.tv.listeners.SeasonListPresenter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.network.backmodels.base.VideoList
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import androidx.leanback.widget.ArrayObjectAdapter as c_2
import androidx.leanback.widget.HeaderItem as t_2
import androidx.leanback.widget.Presenter
import androidx.lifecycle.MutableLiveData as a0
import androidx.lifecycle.ViewModel as g0

class SerialViewModel(
        val api: Api,
        val socketIoManager: StreamSocketImpl,
        val checkSubscriptionWrapper: SubscriptionManager
) : g0() {
    val filmDetailLive = a0<FilmDetail>()
    val filmDetail = filmDetailLive as LiveData<FilmDetail>

    private val selectedIndexLive = a0<Int>()
    val selectedIndex = selectedIndexLive as LiveData<Int>

    val seriesEvents: SingleLiveEvent<Pair<SeriesList, Presenter.ViewHolder>> = SingleLiveEvent()
    val seriesEventsLive = seriesEvents as LiveData<Pair<SeriesList, Presenter.ViewHolder>>
    /**
     * Declared before seriesAdapter because seriesAdapter's initializer uses it.
     */
    val seriesPresenter = SeriesPresenter { seriesList, viewHolder -> seriesEvents.postValue(seriesList to viewHolder) }

    val rootAdapter = c_2(SerialRowPresenter(40))
    val seasonsAdapter = c_2(SeasonsPresenter { series, season, timeline ->
        bindSeries(series, season, timeline)
    })
    val seriesAdapter = c_2(seriesPresenter)
    var disposables = io.reactivex.disposables.CompositeDisposable()
    lateinit var slug: String

    override fun onCleared() {
        disposables.clear()
    }

    init {
        val seasonsModel = t_2(-1, "Сезоны и серии")
        val seasonsRow = c_2(SeasonListPresenter(false) { })
        // ArrayObjectAdapter.add with a List inserts the whole list as a single item, unlike
        // addAll.
        seasonsRow.add(seasonsRow.size(), List(5) { SeasonView(0, "              ", "", "", emptyList(), null) })
        rootAdapter.add(0, CollectionRow(seasonsModel, seasonsRow))

        rootAdapter.add(1, CollectionRow(null, c_2(IwatchPlaceholderPresenter()).apply {
            add(0, List(5) { Unit })
        }))
    }

    fun bindSeries(series: VideoList, selectedSeason: VideoList?, timeline: Timeline?) {
        // Example: a selected season at index 2 and a series at index 0 give position 0. A null
        // selected season, or one not in the adapter (-1), makes the series index the position.
        val selectIndex = selectedSeason?.let { seasonsAdapter.indexOf(it) } ?: -1
        val seasonIndex = seasonsAdapter.indexOf(series)
        val selectPosition = when {
            selectIndex <= -1 -> seasonIndex
            else -> Math.min(selectIndex, seasonIndex)
        }

        // Redraw seasons from the selected position to the end
        seasonsAdapter.notifyArrayItemRangeChanged(selectPosition, seasonsAdapter.size())
        // Swaps the placeholder row that init put at index 1 for the real episode row.
        rootAdapter.replace(1, CollectionRow(1, null, seriesAdapter))
        seriesAdapter.clear()
        val episodes = series.series
        val list = episodes.map {
            // Episodes without a TV poster take the film's image. map returns the same objects, so
            // this changes them in place. If filmDetail has no value yet, the posters stay null.
            if (it.posterTv.isNullOrEmpty()) {
                it.posterTv = filmDetail.value?.img
            }
            it
        }
        seriesAdapter.addAll(0, list)
        // A null timeline or series number gives 0. An episode number that is not in the list
        // gives -1 from indexOfFirst, and that -1 is posted as it is.
        selectedIndexLive.postValue(timeline?.series?.let { currentSeries ->
            episodes.indexOfFirst { it.series == currentSeries }
        } ?: 0)
    }
}
