package app.player

import android.app.Application
import androidx.lifecycle.LiveData
import app.analytics.AmplitudeStats
import app.data.realm.isEmptyItem
import app.data.realm.logDebug
import app.data.realm.logError
import app.player.data.PlayerListItem
import app.player.data.SharedPlayerData
import app.storage.DatabaseInitializer
import app.storage.model.IdNameModel
import app.subscription.DateParser
import app.subscription.SingleLiveEvent
import app.subscription.VideoQuality
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.network.model.TimelineNetworkModel
import innova.filmsclub.android.tv.network.socket.SocketManager
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.utils.PlayerSettings
import innova.filmsclub.android.tv.utils.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.exceptions.RealmError
import j.p.a0
import j.p.g0
import java.util.Date
import k.h.a.b.a1
import k.h.a.b.k1

class PlayerViewModel (
    socketManager: SocketManager,
    private val streamSocket: StreamSocketImpl,
    private val api: Api,
    private val app: Application,
    private val amplitudeStats: AmplitudeStats
) : g0() {
    private var currentPlaybackItem: a1? = null
    private var currentSeries: PlayerListItem? = null
    private var loadDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    var isReady = false
    var pendingUrl: String? = null

    private val mutableTitle = a0<String>()
    val title: LiveData<String> = mutableTitle

    val mutableIsLoading = a0<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableIsBuffering = a0<Boolean>()
    val isBuffering: LiveData<Boolean> = mutableIsBuffering

    private val mutableSubtitle = a0<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    private val mutableIsFullscreen = a0<Boolean>()
    val isFullscreen: LiveData<Boolean> = mutableIsFullscreen

    private val mutableSelectedSeason = a0<Int>()
    val selectedSeason: LiveData<Int> = mutableSelectedSeason

    private val mutableLastWatchedDate = a0<Date>()
    val lastWatchedDate: LiveData<Date> = mutableLastWatchedDate

    private val dateParser = DateParser()
    var playlist = arrayListOf<a1>()
    private val mutableErrorEvent = SingleLiveEvent<Boolean>()
    val errorEvent: LiveData<Boolean> = mutableErrorEvent

    var selection: SharedPlayerData? = null
    private val mutableRetryEvent = SingleLiveEvent<Boolean>()

    private var compositeDisposable = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    var isSilent = false
    var selectedQuality: Int? = null

    private val realm by lazy { DatabaseInitializer.instance.realm }

    init {
        // the first user opens the shared Realm instance
        val db = DatabaseInitializer.instance
        // A new default Realm opens only when no holder is counted, and any leftover open instance
        // is closed first so it is not leaked.
        if (db.counter == 0) {
            if (db.realm != null && !db.realm!!.isClosed) {
                db.realm?.close()
            }
            db.realm = Realm.getDefaultInstance()
        }
        // Every instance adds one here and takes one off in b(), so the count tracks live holders.
        db.logDebug("Realm increment ${++db.counter}")
    }

    override fun b() {
        progressDisposable?.dispose()
        compositeDisposable.dispose()
        // the last user closes and compacts the shared Realm instance
        val db = DatabaseInitializer.instance
        db.logDebug("Realm decrement ${--db.counter}")
        // Using <= 0 and resetting to 0 keeps an extra decrement from leaving the count negative.
        // A negative count would stop the next init from reopening the Realm.
        if (db.counter <= 0) {
            db.counter = 0
            db.realm?.close()
            try {
                // A compaction error is only logged, so the shared reference is still cleared.
                Realm.getDefaultConfiguration()?.let { Realm.compactRealm(it) }
            } catch (e: RealmError) {
                db.logError(e.message)
            }
            db.realm = null
        }
    }

    fun setBuffering(isBuffering: Boolean) {
        mutableIsBuffering.l(isBuffering)
    }

    fun getPlayQuality() : VideoQuality {
        // Without a selection the default quality applies. A missing record also gives the
        // default. A stored name that matches no VideoQuality constant makes valueOf throw, which
        // gives Q_AUTO.
        val filmId = selection?.filmId ?: return PlayerSettings.getDefaultPlayQuality()
        return (realm as Realm?)
            ?.where(IdNameModel::class.java)
            ?.equalTo("filmId", filmId)
            ?.findFirst()
            ?.name?.let {
            try {
                VideoQuality.valueOf(it)
            } catch (e: IllegalArgumentException){
                VideoQuality.Q_AUTO
            }
        } ?: PlayerSettings.getDefaultPlayQuality()
    }

    fun sendTimeline(currentPosition: Int, player: k1) {
        // Nothing is sent until setSeries has supplied an item.
        if(currentSeries == null) return
        if(player.p()?.isEmptyItem() == true) {
            return
        }

        // Integer division truncates, e.g. 90500 becomes 90.
        val time = player.T() / 1000
        val request = Timeline(
            season = currentSeries!!.season,
            series = currentSeries!!.series,
            mode = "master",
            time = time.toInt(),
            userId = User.getPk(),
            filmId = selection?.filmId!!,
            filmPosition = currentPosition
        )

        // In silent mode the request is built but never sent. Any request error is ignored.
        if (!isSilent)
            compositeDisposable.add(
                Api.request(api.timelinesAdd(request.toNetworkModel()))
                    .subscribe({ }, { })
            )
    }

    fun setDefaultQuality(position: Int?) {
        selectedQuality = position
        // A null position stores season 1.
        this.selection?.season = position ?: 1
    }

    fun setSeries(series: PlayerListItem?) {
        currentSeries = series
        // A missing season or series becomes 1 in the selection but yields empty text in the
        // subtitle.
        this.selection?.season = series?.season?: 1
        this.selection?.series = series?.series?: 1
        val season =
            if (series?.season == null) ""
            else app.getString(R.string.format_season_player_description, series.season)
        val series = if (series?.series == null) ""
        else app.getString(R.string.format_series_player_description, series.series)
        // Labels from the timeline take priority over the formatted strings. The series label
        // falls back to the item's own label.
        val customSeason = currentSeries?.timeline?.getSeasonLabel()
        val customSeries = currentSeries?.timeline?.getSeriesLabel() ?: currentSeries?.label
        // The comma separator appears only when both parts are non-empty.
        val addString =
          if((customSeason ?: season).isNotEmpty() && (customSeries ?: series).isNotEmpty()) ", "
          else ""
        mutableSubtitle.l(app.getString(R.string.format_string_player_description,
          customSeason ?: season, addString, customSeries ?: series))
    }

    // inside this extension the calls resolve to Timeline's own conversions
    private fun Timeline.toNetworkModel(): TimelineNetworkModel {
        // Fullscreen sends the film variant of the network model.
        return if(isFullscreen.value == true)
            this.toFilmNetworkModel()
        else this.toNetworkModel()
    }
}
