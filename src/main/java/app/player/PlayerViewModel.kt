/*
 * Holds player screen state as LiveData for the fragment and reports watch progress to the server.
 * It shares one Realm instance with other holders through a counter on DatabaseInitializer.
 * Construction raises the counter, and onCleared lowers it, closing and compacting the database
 * when it reaches zero. playerData must be set before savedQuality, setSeries and sendTimeline
 * rely on it. Its setter drives isMovie, which picks the film or series network model when a
 * timeline is sent. setSeries records the current episode and builds the subtitle, and
 * sendTimeline posts the position for that episode unless isSilent is set.
 */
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
import androidx.lifecycle.MutableLiveData as a0
import androidx.lifecycle.ViewModel as g0
import java.util.Date
import com.google.android.exoplayer2.MediaItem as a1
import com.google.android.exoplayer2.Player as k1

class PlayerViewModel (
    socketManager: SocketManager,
    val streamSocket: StreamSocketImpl,
    val api: Api,
    private val app: Application,
    val amplitudeStats: AmplitudeStats
) : g0() {
    var lastMediaItem: a1? = null
    var currentSeries: PlayerListItem? = null
    var timelineDisposable: Disposable? = null
    var progressDisposable: Disposable? = null
    var isReady = false
    var pendingUrl: String? = null

    val mutableTitle = a0<String>()
    val title: LiveData<String> = mutableTitle

    val mutableIsLoading = a0<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableIsBuffering = a0<Boolean>()
    val isBuffering: LiveData<Boolean> = mutableIsBuffering

    private val mutableSubtitle = a0<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    private val mutableIsFullscreen = a0<Boolean>()
    val isMovie: LiveData<Boolean> = mutableIsFullscreen

    val mutableSelectedSeason = a0<Int>()
    val selectedSeason: LiveData<Int> = mutableSelectedSeason

    val mutableLastWatchedDate = a0<Date>()
    val lastWatchedDate: LiveData<Date> = mutableLastWatchedDate

    val dateParser = DateParser()
    @JvmField val playerSettings = PlayerSettings
    var playlist = arrayListOf<a1>()
    private val mutableErrorEvent = SingleLiveEvent<Boolean>()
    val errorEvent: LiveData<Boolean> = mutableErrorEvent

    /**
     * Uses setValue, so assignment must happen on the main thread; null data also sets isMovie to
     * null.
     */
    var playerData: SharedPlayerData? = null
        set(value) {
            field = value
            // A film plays as a single video.
            mutableIsFullscreen.value = value?.isFilm
        }

    // Live-stream mode, as the shared data gives it.
    val isStream = a0<Boolean?>()
    var streamId: String? = null
    var socketDisposable: Disposable? = null

    // End-of-episode screen: the countdown overlay and the rating overlay.
    var isTrackSelectionPending = false
    var isEndScreenShown = false
    val endScreenVisible = a0<Boolean>()
    /**
     * Same LiveData object as endScreenVisible, exposed read-only.
     */
    val countdownVisible: LiveData<Boolean> = endScreenVisible
    private val mutableRatingVisible = a0<Boolean>()
    val ratingVisible: LiveData<Boolean> = mutableRatingVisible
    private val mutableRetryEvent = SingleLiveEvent<Boolean>()

    var compositeDisposable = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    var isSilent = false
    var currentSeason: Int? = null

    /**
     * The shared instance is read once on first access and cached; later replacements in
     * DatabaseInitializer are not seen here.
     */
    val realm by lazy { DatabaseInitializer.instance.realm }

    init {
        // the first user opens the shared Realm instance
        val db = DatabaseInitializer.instance
        // A zero counter means no live holder, so any stale open instance is closed before a fresh
        // default one is opened.
        if (db.counter == 0) {
            if (db.realm != null && !db.realm!!.isClosed) {
                db.realm?.close()
            }
            db.realm = Realm.getDefaultInstance()
        }
        // Each instance adds one here and takes one off in onCleared; the count tracks live holders.
        db.logDebug("Realm increment ${++db.counter}")
    }

    override fun onCleared() {
        // Disposing compositeDisposable cancels pending timeline requests; a disposed
        // CompositeDisposable also disposes anything added to it later.
        progressDisposable?.dispose()
        compositeDisposable.dispose()
        // the last user closes and compacts the shared Realm instance
        val db = DatabaseInitializer.instance
        db.logDebug("Realm decrement ${--db.counter}")
        // The check uses <= and resets to 0, so an unbalanced decrement cannot leave the counter
        // negative. Compaction failures are logged and do not stop the reference from being
        // cleared.
        if (db.counter <= 0) {
            db.counter = 0
            db.realm?.close()
            try {
                Realm.getDefaultConfiguration()?.let { Realm.compactRealm(it) }
            } catch (e: RealmError) {
                db.logError(e.message)
            }
            db.realm = null
        }
    }

    fun setEndScreenVisible(visible: Boolean) {
        // setValue must be called on the main thread, unlike the postValue in setBuffering.
        endScreenVisible.value = visible
    }

    fun setBuffering(isBuffering: Boolean) {
        // postValue may be called from any thread; several posts before the main thread runs
        // deliver only the last value.
        mutableIsBuffering.postValue(isBuffering)
    }

    fun savedQuality() : VideoQuality {
        // Without a film id, or with no stored record, the result is
        // PlayerSettings.defaultPlayQuality.
        val filmId = playerData?.filmId ?: return PlayerSettings.defaultPlayQuality
        // The nullable cast lets a null shared instance fall through the safe calls to the default
        // quality.
        return (realm as Realm?)
            ?.where(IdNameModel::class.java)
            ?.equalTo("id", filmId)
            ?.findFirst()
            ?.name?.let {
            try {
                // The stored name must match an enum constant exactly; any unknown name maps to
                // Q_AUTO instead of throwing.
                VideoQuality.valueOf(it)
            } catch (e: IllegalArgumentException){
                VideoQuality.Q_AUTO
            }
        } ?: PlayerSettings.defaultPlayQuality
    }

    fun sendTimeline(currentPosition: Int, player: k1) {
        if(currentSeries == null) return
        // Items that isEmptyItem reports as empty are not reported.
        if(player.currentMediaItem?.isEmptyItem() == true) {
            return
        }

        // The position is in milliseconds, and integer division truncates to whole seconds, e.g.
        // 90500 becomes 90.
        val time = player.currentPosition / 1000
        val request = Timeline(
            season = currentSeries!!.season,
            series = currentSeries!!.series,
            quality = "master",
            time = time.toInt(),
            user = User.pk,
            film = playerData?.filmId!!
        )

        // When silent, the request is built but never sent. Success and errors are both ignored,
        // and the subscription joins compositeDisposable so onCleared cancels it.
        if (!isSilent)
            compositeDisposable.add(
                Api.request(api.timelinesAdd(request.toNetworkModel()))
                    .subscribe({ }, { })
            )
    }

    /**
     * A null position still sets playerData's season to 1, while currentSeason stays null.
     */
    fun setDefaultQuality(position: Int?) {
        currentSeason = position
        this.playerData?.season = position ?: 1
    }

    fun setSeries(series: PlayerListItem?) {
        currentSeries = series
        // A missing season or series is stored as 1 in playerData.
        this.playerData?.season = series?.season?: 1
        this.playerData?.series = series?.series?: 1
        val season =
            if (series?.season == null) ""
            else app.getString(R.string.format_season_player_description, series.season)
        // This local string shadows the parameter, so below here series means the formatted label,
        // not the item.
        val series = if (series?.series == null) ""
        else app.getString(R.string.format_series_player_description, series.series)
        // Labels from the item's timeline take precedence over the formatted strings; the series
        // also falls back to the item's own label.
        val customSeason = currentSeries?.timeline?.seasonLabel
        val customSeries = currentSeries?.timeline?.seriesLabel ?: currentSeries?.label
        // The separator appears only when both parts are non-empty. For example, a season string
        // and a customSeries of "Pilot" get ", ", while an empty season gives "".
        val addString =
          if((customSeason ?: season).isNotEmpty() && (customSeries ?: series).isNotEmpty()) ", "
          else ""
        mutableSubtitle.postValue(app.getString(R.string.format_string_player_description,
          customSeason ?: season, addString, customSeries ?: series))
    }

    // inside this extension the calls resolve to Timeline's own conversions
    private fun Timeline.toNetworkModel(): TimelineNetworkModel {
        // True selects the film model; false or a not-yet-set value selects the series model.
        return if(isMovie.value == true)
            this.toFilmNetworkModel(this)
        else this.toNetworkModel(this)
    }
}
