/*
 * Holds the home screen's data: three LiveData sources for the general page, collections and
 * genres are merged into mergedData as one GeneralData, and a page of the user's serials is loaded
 * on demand. The general-page request chain starts in init, so it runs once per view model
 * instance. Requests are added to requestDisposables, and both disposable groups are disposed in
 * onCleared. page, loadingMore and initialLoad are public flags that RowLoadMoreListener reads
 * before it calls loadMoreSerials.
 */
package app.films.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.subscription.SingleLiveEvent
import app.subscription.SubscriptionManager
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class HomeViewModel(@JvmField val api: Api, val checkSubscriptionWrapper: SubscriptionManager, val socketManager: StreamSocketImpl, val amplitudeStats: AmplitudeStats) : ViewModel() {

    val generalData = MutableLiveData<MobileGeneral>()
    val collectionsData = MutableLiveData<List<FilmsCollection>>()
    val genresData = MutableLiveData<List<GenreView>>()
    val filmsData = SingleLiveEvent<List<FilmsAllV21Serializer>>()
    val filmsLiveData: LiveData<List<FilmsAllV21Serializer>> = filmsData
    val mergedData = MediatorLiveData<GeneralData>()
    var pageRange: Pair<Int, Int>? = null
    var disposables = CompositeDisposable()
    var requestDisposables = CompositeDisposable()
    @JvmField
    var page: Int = 1
    @JvmField
    var loadingMore: Boolean = false
    @JvmField
    var initialLoad: Boolean = true

    init {
        // Whether each source has emitted, shared by the observers and the combining updater
        val smallerGeneral = Ref.BooleanRef()
        val smallerCollections = Ref.BooleanRef()
        val smallerGenres = Ref.BooleanRef()
        // The updater gets the same sources and flags as the three observers, plus
        // GeneralDataCombiner to build the merged value from them.
        val currentUpdater = CombinedLiveDataUpdater(generalData, collectionsData, genresData, smallerGeneral, smallerCollections, smallerGenres, mergedData, GeneralDataCombiner)
        mergedData.addSource(generalData, FirstSourceObserver(smallerGeneral, currentUpdater))
        mergedData.addSource(collectionsData, SecondSourceObserver(smallerCollections, currentUpdater))
        mergedData.addSource(genresData, ThirdSourceObserver(smallerGenres, currentUpdater))
        // Each stage receives this view model. GeneralConsumer sees the general page, GenresMapper
        // and CollectionsMapper each map to the next Single, ListReplaceConsumer sees the middle
        // result and ListSetConsumer the last. An error at any stage skips the rest and reaches
        // BrowseErrorConsumer.
        requestDisposables.add(Api.request(api.mobileGeneralPage()).doOnSuccess(GeneralConsumer(this)).flatMap(GenresMapper(this)).doOnSuccess(ListReplaceConsumer(this)).flatMap(CollectionsMapper(this)).subscribe(ListSetConsumer(this), BrowseErrorConsumer.INSTANCE))
    }

    override fun onCleared() {
        disposables.dispose()
        requestDisposables.dispose()
    }

    fun loadMoreSerials(appended: Boolean) {
        loadingMore = true
        // Passing true keeps the current page; passing false restarts from page 1. The page size
        // is fixed at 10.
        if (!appended) {
            page = 1
        }
        requestDisposables.add(Api.request(api.mobileUserSerials(page, 10)).subscribe(NextPrevPageConsumer(this), PagingResetErrorConsumer(this)))
    }

    data class GeneralData(val general: MobileGeneral?, val collections: List<FilmsCollection>?, val genres: List<GenreView>?)

    /**
     * Its parameters are nullable, so a GeneralData may carry null for any of its three parts.
     */
    object GeneralDataCombiner : Function3<MobileGeneral?, List<FilmsCollection>?, List<GenreView>?, GeneralData?> {

        override operator fun invoke(p1: MobileGeneral?, p2: List<FilmsCollection>?, p3: List<GenreView>?) = GeneralData(p1, p2, p3)

    }
}
