/*
 * Holds the catalog screen's API and analytics handles and merges two LiveData sources,
 * collections and genres, into data. The merge uses a MediatorLiveData. Two shared flag objects go
 * both to the per-source observers and to one CombineUpdater. The updater emits an AllSerialsData
 * only once both flags are set. The fragment starts and stores the network chain in
 * loadingDisposable, and the view model disposes it when cleared.
 */
package app.films.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.network.backmodels.base.GenreView

import app.analytics.AmplitudeStats
import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class AllSerialsViewModel(
    @JvmField
    val api: Api,
    val amplitudeStats: AmplitudeStats
) : ViewModel() {

    val collections: MutableLiveData<List<FilmsCollection>> = MutableLiveData()

    val genres: MutableLiveData<List<GenreView>> = MutableLiveData()

    /**
     * Only non-null after init, which assigns the mediator built there.
     */
    val data: MediatorLiveData<AllSerialsData>

    var loadingDisposable: Disposable? = null

    init {
        val firstFilled = Ref.BooleanRef()
        val secondFilled = Ref.BooleanRef()
        val mergeLiveData = MediatorLiveData<AllSerialsData>()
        // One updater is shared by both sources, so a change on either side rebuilds the pair from
        // the current values of both.
        val updateCombined = CombineUpdater(
            collections,
            genres,
            firstFilled,
            secondFilled,
            mergeLiveData,
            AllSerialsCombiner
        )
        mergeLiveData.addSource(collections, MergeFirstSourceObserver(firstFilled, updateCombined))
        mergeLiveData.addSource(genres, MergeSecondSourceObserver(secondFilled, updateCombined))
        data = mergeLiveData
    }

    /**
     * Both lists are nullable because the combiner receives LiveData values, which can be null
     * before a source is set.
     */
    data class AllSerialsData(
        val collections: List<FilmsCollection?>?,
        val genres: List<GenreView?>?,
    )

    override fun onCleared() {
        /**
         * Stops the load chain that AllSerialsFragment started, if it is still running.
         */
        loadingDisposable?.dispose()
    }

    object AllSerialsCombiner : (List<FilmsCollection?>?, List<GenreView?>?) -> AllSerialsData {
        override fun invoke(first: List<FilmsCollection?>?, second: List<GenreView?>?): AllSerialsData {
            return AllSerialsData(
                first,
                second
            )
        }
    }

}
