/*
 * Holds the film-detail screen's state. The film detail, trailers, similar films and selected
 * series each sit in a MutableLiveData that is exposed through a read-only LiveData. The paged
 * review stream is kept in feedbackList. Subscription checks go through SubscriptionManager, and
 * their disposables collect in disposables, while loadDisposables groups load work separately.
 */
package app.filmdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.subscription.SubscriptionManager
import app.analytics.AmplitudeStats
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.Trailer
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import io.reactivex.disposables.CompositeDisposable

class FilmDetailViewModel(
    @JvmField
    val api: Api,
    val socketIoManager: StreamSocketImpl,
    val checkSubscriptionWrapper: SubscriptionManager,
    @JvmField
    val amplitudeStats: AmplitudeStats
) : ViewModel() {
    @JvmField
    val filmDetailData = MutableLiveData<FilmDetail?>()
    val filmDetail: LiveData<FilmDetail?> = filmDetailData

    @JvmField
    val trailersData = MutableLiveData<List<Trailer>?>()
    val trailers: LiveData<List<Trailer>?> = trailersData

    /**
     * Holds a series index paired with a nullable flag and starts as null. SeriesSelectionListener
     * writes "index to false" here when the focused season matches the film's timeline season.
     */
    val selectedSeriesData = MutableLiveData<Pair<Int, Boolean?>?>(null)
    val selectedSeriesLive: LiveData<Pair<Int, Boolean?>?> = selectedSeriesData

    @JvmField
    val similarFilmsData = MutableLiveData<List<FilmsAllV21Serializer>?>()
    val similarFilms: LiveData<List<FilmsAllV21Serializer>?> = similarFilmsData

    var selectedSeries: Pair<Int, Boolean?>? = null
    @JvmField
    var feedbackList: LiveData<PagingData<Feedback>>? = null
    @JvmField
    val disposables = CompositeDisposable()
    @JvmField
    val loadDisposables = CompositeDisposable()

    /**
     * Drops the held references, then clears and disposes both groups. A disposed
     * CompositeDisposable immediately disposes anything added later, so a subscription check
     * started after clearing does not stay alive.
     */
    override fun onCleared() {
        selectedSeries = null
        feedbackList = null
        loadDisposables.clear()
        disposables.clear()
        loadDisposables.dispose()
        disposables.dispose()
    }

    fun checkSubscription(
        allowedCallback: () -> Unit,
        notAllowedCallback: ((() -> Unit) -> Unit),
        unknownErrorCallback: () -> Unit
    ) {
        val subDisposable = checkSubscriptionWrapper.checkAccess(
            allowedCallback, notAllowedCallback, unknownErrorCallback
        )
        disposables.add(subDisposable)
    }
}
