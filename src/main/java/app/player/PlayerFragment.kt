/*
 * Plays a film, or a series season by season, in a TV playback fragment using ExoPlayer driven
 * through a Leanback transport glue. The player is built in initializePlayer and torn down in
 * releasePlayer, which runs on pause and stop; the window, position, speed and track-selector
 * parameters are saved in fields and restored when it is built again. Episodes go into the
 * playlist by loadSeason, with an optional "preroll" ad item before each one, and playNext and the
 * glue's previous action step over those items. Track changes rebuild the map from quality to HLS
 * variant index, which handleQuality uses to pin a format. The inner glue adds the season, next
 * and previous actions, shows the end screen near the credits, and marks the next episode on the
 * server.
 */
package app.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.PlaybackRowPresenter
import androidx.leanback.widget.PlaybackTransportRowPresenter
import androidx.leanback.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.ui.fragment.player.series.PlayerSeasonsSeriesFragment
import innova.filmsclub.android.tv.utils.PlayerSettings
import innova.filmsclub.android.tv.utils.User
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchEpisodeProperties
import innova.filmsclub.android.tv.utils.amplitude.properties.SwitchQualityProperties
import app.analytics.AmplitudeEvent
import app.data.realm.ViewUtils
import app.player.data.PlayerListItem
import app.player.data.PlayerSeason
import app.subscription.VideoQuality as StreamQuality
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import app.player.QualityFocusListener as FocusListener
import app.player.PlayerResultListener as SettingsResultListener
import app.player.RatingSubmitClickListener as RatingBarClickListener
import app.player.PlayerItemClickListener as RatingButtonClickListener
import app.player.PlaybackDescriptionPresenter as DescriptionPresenter
import app.player.ControlRowPresenter as ActionPresenterSelector
import unnamed.OverlayVisibilityLambda
import unnamed.SubtitleUpdateLambda
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlin.math.max
import kotlin.math.min

class PlayerFragment : VideoSupportFragment(), Player.Listener {
    @Inject lateinit var factory: ViewModelProvider.Factory
    val viewModel: PlayerViewModel by lazy { ViewModelProvider(this, factory)[PlayerViewModel::class.java] }
    val playerActivity: PlayerActivity by lazy { requireActivity() as PlayerActivity }
    /**
     * Items loaded by loadSeason, in the same order as the player's windows; with ads, each
     * episode is normally preceded by its preroll item.
     */
    var playlist = ArrayList<MediaItem>()
    @JvmField var qualityList = ArrayList<StreamQuality>()
    @JvmField var playbackSpeed = 1F
    var autoPlay = true
    /**
     * Window saved by savePlaybackState; -1 means none is saved, and playItem then starts from the
     * requested episode's index.
     */
    var windowIndex = -1
    /**
     * Content position in milliseconds that playItem seeks to when no preroll position applies.
     */
    var position = 0L
    var prerollPosition = 0L
    var prerollMarker: PlayerListItem? = null
    var hasVideoAds = false
    /**
     * True until the first non-preroll item starts; onMediaItemTransition then seeks it to its
     * saved timeline time once.
     */
    var firstItemPending = true
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Maps each quality to its variant's index in the HLS master playlist; it is rebuilt in
     * onTracksChanged and read by handleQuality.
     */
    var formatIndexMap = HashMap<StreamQuality, Int>()
    /**
     * When set, the next onTracksChanged does not pass the current item to the view model; it is
     * reset to false on every call.
     */
    var skipTrackSwitch = false
    var nextControlsLocked = false
    @JvmField var glue: PlayerGlue? = null
    var player: SimpleExoPlayer? = null
    var mediaSessionAdapter: LeanbackPlayerAdapter? = null
    @JvmField var selectedQuality: StreamQuality = PlayerSettings.defaultPlayQuality
    var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Track groups from the last onTracksChanged that rebuilt the map; it is cleared whenever a
     * player is built or released, so a new player always rebuilds it.
     */
    var lastTrackGroups: TrackGroupArray? = null
    val updateRunnable =
        SaveAndReleaseRunnable(this)
    @JvmField val titleOverlay = lazy { playerActivity.findViewById<TextView>(R.id.tvTitleOverlay) }
    @JvmField val subtitleOverlay = lazy { playerActivity.findViewById<TextView>(R.id.tvSubtitleOverlay) }
    val ratingText: TextView by lazy { playerActivity.findViewById<TextView>(R.id.tvRating) }
    val ratingButton: AppCompatButton by lazy { playerActivity.findViewById<AppCompatButton>(R.id.btnRate) }
    @JvmField val nextButton = lazy { playerActivity.findViewById<AppCompatButton>(R.id.btnNext) }
    @JvmField val continueButton = lazy { playerActivity.findViewById<AppCompatButton>(R.id.btnContinue) }
    val ratingGroup: Group by lazy { playerActivity.findViewById<Group>(R.id.gRating) }
    @JvmField val overlayGroup = lazy { playerActivity.findViewById<Group>(R.id.gOverlay) }
    val ratingBar: RatingBar by lazy { playerActivity.findViewById<AppCompatRatingBar>(R.id.ratingBar) }
    /**
     * Leanback's controls dock inside this fragment's view; showEndScreen hides it and
     * showControlsDock shows it again.
     */
    private val controlsDock: View? by lazy { view?.findViewById<View>(R.id.playback_controls_dock) }
    var timerTextView: TextView? = null
    lateinit var tvOpenSettings: AppCompatTextView
    @JvmField var pendingTrackInit = false

    /**
     * An item counts as a preroll by ViewUtils.isPreroll; during one, the subtitle is blanked,
     * seeking is off and the settings hint stays hidden.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val isPrerollNow = mediaItem?.let { ViewUtils.isPreroll(it) } == true
        if (isPrerollNow) {
            ViewUtils.logDebug(this, "onMediaItemTransition -> PREROLL")
        }
        if (isPrerollNow) {
            glue?.subtitle = ""
        }
        glue?.isSeekEnabled = !isPrerollNow
        ViewUtils.setVisible(tvOpenSettings, !isPrerollNow && isControlsOverlayVisible)
        // Example: the first episode's timeline time of 90 seconds gives a seek to 90,000 ms in
        // the same window; firstItemPending then blocks later seeks.
        if (!isPrerollNow && firstItemPending) {
            player?.let {
                val item = mediaItem?.playbackProperties?.tag as? PlayerListItem
                val startPosition = (item?.timeline?.time ?: 0).toLong() * 1000
                it.seekTo(it.currentWindowIndex, startPosition)
            }
            firstItemPending = false
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Once the player is ready but not playing, an ENTER key-up is sent to the glue's progress
        // bar.
        if (player?.isPlaying != true && state == Player.STATE_READY) {
            view?.findViewById<SeekBar>(R.id.playback_progress)
                    ?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
    }

    /**
     * Runs on each track change: it refreshes the controls row, hides the end screen unless next
     * controls are locked, then, for episodes only, reloads the quality list and re-applies the
     * saved quality.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        glue?.controlsRow?.let { row ->
            row.duration = player?.duration ?: 0L
            row.currentPosition = player?.currentPosition ?: 0L
            showControlsDock()
        }
        viewModel.isTrackSelectionPending = false
        viewModel.setEndScreenVisible(false)
        if (!nextControlsLocked) {
            viewModel.endScreenVisible.value = false
            showControlsDock()
        }
        val isPrerollNow = player?.currentMediaItem?.let { ViewUtils.isPreroll(it) } == true
        // For a preroll, the method stops here, so qualities, the map and the selected series are
        // left as they were for the episode.
        if (isPrerollNow) {
            return
        }
        val item = player?.currentMediaItem?.playbackProperties?.tag as? PlayerListItem
        item?.stream?.let { streams ->
            qualityList.clear()
            for (stream in streams) {
                qualityList.add(stream.getQuality())
            }
        }
        selectedQuality = viewModel.savedQuality()
        // The variant map is rebuilt only when the track groups differ from the last ones seen, so
        // the same groups are not mapped twice.
        if (trackGroups != lastTrackGroups) {
            val manifest = player?.currentManifest as? HlsManifest
            if (manifest != null) {
                val variants = manifest.masterPlaylist.variants
                formatIndexMap.clear()
                // The "master" entry is left out, so only per-quality streams can be matched to
                // variants.
                val streams = viewModel.currentSeries?.stream?.filter { it.size != "master" }
                for (i in variants.indices) {
                    val url = variants[i].url.toString()
                    // Variant playlists are matched against stream sources by their segments path
                    val stream = streams?.firstOrNull {
                        // Example: a source ".../variant/720.m3u8" becomes
                        // ".../segments/720.m3u8", and it matches a variant whose URL is contained
                        // in that string.
                        it.src?.replace("variant", "segments")?.contains(url) == true
                    }
                    if (stream != null) {
                        formatIndexMap[stream.getQuality()] = i
                    }
                }
            }
            handleQuality(selectedQuality)
            lastTrackGroups = trackGroups
        }
        viewModel.isTrackSelectionPending = false
        if (!skipTrackSwitch) {
            viewModel.setSeries(item)
        }
        skipTrackSwitch = false
        // An analytics event is logged after every non-preroll track change with the quality
        // chosen at that point.
        viewModel.amplitudeStats.logEventWithProperties(
            AmplitudeEvent.SWITCH_QUALITY,
            SwitchQualityProperties(ViewUtils.toAmplitudeQuality(selectedQuality))
        )
        glue?.isSeekEnabled = !isPrerollNow
    }

    /**
     * True only while the current item's tag is the string "preroll", which loadSeason sets on
     * every ad item.
     */
    fun isPrerollPlaying(): Boolean = player?.currentMediaItem?.playbackProperties?.tag == "preroll"

    /**
     * Returns the playlist position whose media id equals the episode's first stream source, or -1
     * if none matches; preroll items have no such id.
     */
    fun getItemIndex(item: PlayerListItem): Int {
        var index = 0
        for (mediaItem in playlist) {
            if (mediaItem.mediaId == item.firstStream()?.src) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Pins the first renderer to the variant index mapped for the quality, or clears the pin for
     * auto, then stores in selectedQuality the quality the current item actually offers.
     */
    fun handleQuality(quality: StreamQuality) {
        var targetQuality = quality
        var result = StreamQuality.Q_AUTO
        val streamId = if (viewModel.playerData?.isStream == true) viewModel.playerData?.streamId else null
        ViewUtils.logDebug(this, "handleQuality " + targetQuality.size)
        // A live stream whose id is all digits never stays on auto; it is forced to 480.
        if (streamId != null && TextUtils.isDigitsOnly(streamId) && targetQuality == StreamQuality.Q_AUTO) {
            targetQuality = StreamQuality.Q_480
        }
        ViewUtils.logDebug(this, "handleQuality " + targetQuality.size)
        // Without a selector or mapped track info nothing changes, and selectedQuality keeps its
        // old value.
        val selector = trackSelector ?: return
        val mappedTrackInfo = selector.currentMappedTrackInfo ?: return
        val trackGroups = mappedTrackInfo.getTrackGroups(0)
        val builder = selector.parameters.buildUpon()
        // Old overrides are cleared first, so auto, or a quality missing from the map, leaves
        // adaptive selection free.
        builder.clearSelectionOverrides(0)
        builder.setRendererDisabled(0, false)
        if (targetQuality != StreamQuality.Q_AUTO && formatIndexMap.isNotEmpty()) {
            if (trackGroups[0].length >= formatIndexMap.values.last()) {
                val formatIndex = formatIndexMap[targetQuality]
                if (formatIndex != null) {
                    builder.setSelectionOverride(0, trackGroups, DefaultTrackSelector.SelectionOverride(0, formatIndex))
                }
            }
        }
        trackSelector?.setParameters(builder.build())
        val item = player?.currentMediaItem?.playbackProperties?.tag as? PlayerListItem
        item?.stream?.forEach { stream ->
            val size = stream.size
            // Example: target 720 with item streams sized 480 and 720 gives 720; if no stream has
            // that size, the result stays auto.
            if (size != null && size == targetQuality.size) {
                result = targetQuality
            }
        }
        selectedQuality = result
    }

    /**
     * Needs trackSelectorParameters to be set, which onViewCreated always does before onStart; an
     * existing player is released first.
     */
    fun initializePlayer() {
        player?.release()
        val selector = DefaultTrackSelector(requireContext(), AdaptiveTrackSelection.Factory())
        trackSelector = selector
        selector.setParameters(trackSelectorParameters!!)
        lastTrackGroups = null
        val renderersFactory = DefaultRenderersFactory(requireContext())
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        val builder = SimpleExoPlayer.Builder(requireContext(), renderersFactory, DefaultExtractorsFactory())
        trackSelector?.let { builder.setTrackSelector(it) }
        val exoPlayer = builder.build()
        player = exoPlayer
        // The true flag lets the player handle audio focus itself.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        player?.addListener(this)
        // Re-applies the speed kept from the last player, since a new player starts at normal
        // speed.
        setPlaybackSpeed(playbackSpeed)

        // The adapter reports progress to the glue every 100 ms.
        val leanbackAdapter = LeanbackPlayerAdapter(requireContext(), player!!, 100)
        leanbackAdapter.setProgressUpdatingEnabled(true)
        mediaSessionAdapter = leanbackAdapter
        val playerGlue = PlayerGlue(requireContext(), mediaSessionAdapter!!)
        playerGlue.host = VideoSupportFragmentGlueHost(this)
        // a new glue (the player is made again on resume) shows the title the view model holds
        playerGlue.title = viewModel.title.value
        playerGlue.addPlayerCallback(PlaybackStateListener(playerGlue, this))
        // playItem loads the current series' season and seeks; playback starts on prepare only
        // while autoPlay is still true, and savePlaybackState clears it.
        playerGlue.playItem(viewModel.currentSeries)
        if (autoPlay) {
            playerGlue.playWhenPrepared()
        }
        playerGlue.host.setOnKeyInterceptListener(PlayerKeyListener(playerGlue, this))
        glue = playerGlue
        val rowsAdapter = ArrayObjectAdapter(glue?.playbackRowPresenter)
        rowsAdapter.add(glue?.controlsRow)
        setAdapter(rowsAdapter)
    }

    /**
     * Rebuilds the playlist for a season and hands it to the player, starting again from the
     * default position.
     */
    fun loadSeason(season: PlayerSeason) {
        playlist.clear()
        season.series.forEachIndexed { index, episode ->
            var preroll = viewModel.playlist.getOrNull(index)
            if (preroll == null) {
                var created: MediaItem? = null
                // New ads are made unless the advertising data turns video ads off; hasVideoAds is
                // only updated here, when an ad has to be created.
                if (viewModel.playerData?.advertising?.show_video != false) {
                    hasVideoAds = !viewModel.playerData?.advertising?.videoLinks.isNullOrEmpty()
                    val link = viewModel.playerData?.advertising?.videoLinks?.randomOrNull()
                    if (link != null) {
                        created = MediaItem.Builder()
                            .setUri(Uri.parse(link))
                            .setTag("preroll")
                            .build()
                    }
                }
                preroll = created
            }
            if (preroll != null) {
                viewModel.playlist.add(preroll)
                playlist.add(preroll)
            }
            // An episode with no stream gets an empty uri and media id.
            val src = episode.firstStream()?.src ?: ""
            playlist.add(
                MediaItem.Builder()
                    .setUri(Uri.parse(src))
                    .setMediaId(src)
                    .setTag(episode)
                    .build()
            )
        }
        // Clears the whole playlist, and
        // resetPosition=true makes the new list start at its default position.
        player?.clearMediaItems()
        player?.setMediaItems(playlist, true)
    }

    /**
     * Loads the season numbered one above the current one and selects its first episode in the
     * seasons list; nothing happens when there is no such season.
     */
    fun playNextSeason() {
        val season = viewModel.currentSeason ?: return
        val nextSeason: PlayerSeason?
        try {
            // last throws NoSuchElementException when no season matches, which is caught and ends
            // the call.
            nextSeason = viewModel.playerData?.data?.last { it.season == season + 1 }
        } catch (e: NoSuchElementException) {
            return
        }
        if (nextSeason != null) {
            viewModel.setDefaultQuality(nextSeason.season)
            loadSeason(nextSeason)
            glue?.selectInSeasons(nextSeason.season, nextSeason.series.first().series)
        }
    }

    /**
     * Moves to the next episode: at the end of the season it loads the next season, and with ads
     * it skips the preroll so the next episode's preroll plays.
     */
    fun playNext() {
        try {
            val current = player?.currentMediaItem
            val lastIndex = player?.let { it.currentTimeline.windowCount - 1 }
            val last = if (lastIndex != null) player?.getMediaItemAt(lastIndex) else null
            // Current equal to the last window means the last episode is playing.
            if (current?.mediaId == last?.mediaId) {
                playNextSeason()
                return
            }
            if (isPrerollPlaying()) {
                // A preroll whose next window is the last one belongs to the final episode, so
                // this also moves on to the next season.
                if (player?.nextWindowIndex == lastIndex) {
                    playNextSeason()
                    return
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            ViewUtils.logError(this, e)
        }
        // Without ads each episode is one window, so the next window is the next episode.
        if (!hasVideoAds) {
            player?.next()
            return
        }
        val exoPlayer = player ?: return
        if (!isPrerollPlaying()) {
            exoPlayer.next()
        } else {
            // Example: with [ad0, ep0, ad1, ep1], ad0 playing at index 0 gives min(2, 3) = 2, so
            // ad1 plays next; the index never passes the last item.
            val index = min(exoPlayer.currentWindowIndex + 2, max(playlist.size - 1, 0))
            if (playlist.getOrNull(index) == null) {
                return
            }
            exoPlayer.seekTo(index, 0L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory exists before the view model is
        // read.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Kept so playItem can tell whether the player stopped on a preroll and choose the
        // matching saved position.
        viewModel.lastMediaItem = player?.currentMediaItem
        player?.let {
            // The timeline is sent in whole seconds.
            viewModel.sendTimeline((it.currentPosition / 1000).toInt(), it)
        }
        glue?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        // The player is released on every pause; onResume builds it again.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // The player is created in onStart; here only one released on pause is created again.
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The player's state is copied into fields first, so the bundle gets current values.
        saveTrackSelectorParams()
        savePlaybackState()
        outState.putParcelable("track_selector_parameters", trackSelectorParameters)
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", position)
        outState.putLong("preroll_position", prerollPosition)
        outState.putFloat("speed", playbackSpeed)
    }

    override fun onStart() {
        super.onStart()
        // On API 23 and below a player is always built here, even if one exists; on newer versions
        // only when none exists.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }
    }

    override fun onStop() {
        viewModel.run {
            socketDisposable?.dispose()
            streamSocket.disconnect()
            compositeDisposable.clear()
            // A disposed CompositeDisposable disposes anything added to it at once, so it is
            // replaced below.
            compositeDisposable.dispose()
            // A fresh set for the requests of the next start.
            compositeDisposable = CompositeDisposable()
        }
        super.onStop()
        // The player is released after super.onStop; on newer APIs the next onStart builds it
        // again because player is then null.
        releasePlayer()
    }

    /**
     * Wires the view model to the activity's shared data, restores or sets the playback state,
     * adds the settings hint and hooks up the observers and buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.streamSocket.let {
            it.socketEventData.removeObservers(viewLifecycleOwner)
            // Old observers are removed first, so a rebuilt view does not observe socket events
            // twice.
            it.socketEventData.observe(viewLifecycleOwner, SocketEventObserver(it, this))
        }
        val playerData = PlayerActivity.sharedData
        viewModel.let {
            it.playerData = playerData
            it.isStream.value = playerData?.isStream
            it.streamId = playerData?.streamId
            // For a film, the first item of the first season is used; for a series, the item whose
            // season and series numbers match the shared data, or null.
            val episode: PlayerListItem? = if (it.isMovie.value == true) {
                if (playerData != null && playerData.data.isNotEmpty() && playerData.data[0].series.isNotEmpty()) {
                    playerData.data[0].series[0]
                } else {
                    null
                }
            } else if (playerData != null) {
                val seasonNumber = playerData.season
                val episodeNumber = playerData.series
                playerData.data.firstOrNull { season -> season.season == seasonNumber }
                    ?.series?.firstOrNull { item -> item.series == episodeNumber }
            } else {
                null
            }
            it.setSeries(episode)
            it.mutableTitle.value = playerData?.filmName
            it.mutableSelectedSeason.value = playerData?.rating
            it.setDefaultQuality(playerData?.season)
            val info = playerData?.availableTo
            if (info != null) {
                it.mutableLastWatchedDate.value = it.dateParser.parse(info)
            }
        }
        backgroundType = PlaybackSupportFragment.BG_NONE

        if (savedInstanceState != null) {
            // A saved bundle always holds these keys, written by onSaveInstanceState.
            trackSelectorParameters =
                savedInstanceState.getParcelable<DefaultTrackSelector.Parameters>("track_selector_parameters")!!
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            position = savedInstanceState.getLong("position")
            prerollPosition = savedInstanceState.getLong("preroll_position")
            playbackSpeed = savedInstanceState.getFloat("speed")
        } else {
            trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(requireContext()).build()
            autoPlay = true
            windowIndex = -1
            // The starting position is worked out only when none is kept in the field; live
            // streams use the saved position as given, other items their timeline seconds times
            // 1000.
            if (position == 0L) {
                if (viewModel.playerData?.isStream == true) {
                    val savedPosition = viewModel.playerData?.currentPosition
                    // Nearly finished streams start over from the beginning
                    position = if (savedPosition != null && savedPosition in 95..100) {
                        0L
                    } else {
                        (savedPosition ?: 0).toLong()
                    }
                } else {
                    val time = viewModel.currentSeries?.timeline?.time
                    position = if (time == null) -9223372036854775807L else time * 1000L
                }
            }
        }
        isControlsOverlayAutoHideEnabled = true
        timerTextView = playerActivity.findViewById(R.id.tvTimer)

        // The settings hint is built in code and added to the root FrameLayout, centred
        // horizontally 20 dp from the top.
        val settingsView = AppCompatTextView(requireContext(), null)
        settingsView.isFocusable = true
        settingsView.setTextColor(Color.WHITE)
        settingsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        settingsView.setText(R.string.open_settings)
        settingsView.compoundDrawableTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.lb_tv_white))
        settingsView.compoundDrawablePadding = ViewUtils.dpToPx(13F)
        settingsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_up, 0, 0)
        tvOpenSettings = settingsView
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(0, ViewUtils.dpToPx(20F), 0, 0)
        (this.view as FrameLayout).addView(tvOpenSettings, params)
        tvOpenSettings.onFocusChangeListener = FocusListener(this)
        setFadeCompleteListener(object : PlaybackSupportFragment.OnFadeCompleteListener() {
            // The hint follows the controls' fade, except during a preroll.
            override fun onFadeInComplete() {
                if (!isPrerollPlaying()) {
                    ViewUtils.setVisible(tvOpenSettings, true)
                }
            }

            override fun onFadeOutComplete() {
                ViewUtils.setVisible(tvOpenSettings, false)
            }
        })
        view.setBackgroundColor(Color.BLACK)

        val owner = viewLifecycleOwner
        ViewUtils.observe(owner, viewModel.errorEvent) { OverlayVisibilityLambda(0, this).invoke(it) }
        ViewUtils.observe(owner, viewModel.title) { SubtitleUpdateLambda(0, this).invoke(it) }
        ViewUtils.observe(owner, viewModel.countdownVisible) { OverlayVisibilityLambda(1, this).invoke(it) }
        ViewUtils.observe(owner, viewModel.ratingVisible) { OverlayVisibilityLambda(2, this).invoke(it) }
        ViewUtils.observe(owner, viewModel.subtitle) { SubtitleUpdateLambda(1, this).invoke(it) }
        ViewUtils.observe(owner, viewModel.selectedSeason) { RatingTextUpdater(this).invoke(it) }
        // The end of the rent closes the player with the "rent expired" result.
        ViewUtils.observe(owner, viewModel.lastWatchedDate, androidx.lifecycle.Observer<java.util.Date?> { DatePickedHandler(this).invoke(it) })
        // Results of the player settings screen come back under the "player_settings" key.
        parentFragmentManager.setFragmentResultListener("player_settings", this, SettingsResultListener(this))

        ratingBar.onRatingBarChangeListener = RatingChangeListener(this)
        ratingBar.setOnClickListener(RatingBarClickListener(this))
        ratingButton.setOnClickListener(RatingButtonClickListener(this))
        nextButton.value.setOnClickListener(ExitClickListener(this))
        continueButton.value.setOnClickListener(ShowControlsClickListener(this))
    }

    /**
     * Returns null when the fragment has no view, since nothing can then be posted.
     */
    fun postGlueUpdate(playerGlue: PlayerGlue): Boolean? =
        view?.postDelayed(HideGlueRunnable(playerGlue), 10L)

    /**
     * True when the current item's tag is not the one stored in prerollMarker.
     */
    fun hasPrerollChanged(): Boolean {
        return player?.currentMediaItem?.playbackProperties?.tag != prerollMarker
    }

    /**
     * Saves the state while the player still exists, then releases it and drops all objects bound
     * to it, so the next initializePlayer starts clean.
     */
    fun releasePlayer() {
        saveTrackSelectorParams()
        savePlaybackState()
        player?.let {
            // The volume is set to zero before the release.
            it.volume = 0F
            it.release()
        }
        playlist.clear()
        mediaSessionAdapter = null
        glue = null
        trackSelector = null
        lastTrackGroups = null
        player = null
    }

    fun setPlaybackSpeed(speed: Float) {
        // The second value keeps the pitch at 1.
        player?.setPlaybackParameters(PlaybackParameters(speed, 1F))
        playbackSpeed = speed
    }

    fun showControlsDock() {
        controlsDock?.visibility = View.VISIBLE
    }

    /**
     * Does nothing without a player; otherwise it saves the window and a position clamped to zero,
     * and turns off autoplay for the next build.
     */
    fun savePlaybackState() {
        val p = player ?: return
        autoPlay = false
        windowIndex = p.currentWindowIndex
        position = max(0L, p.contentPosition)
        if (isPrerollPlaying()) {
            // The preroll position is updated only while a preroll plays, so it keeps the last ad
            // position until another preroll is saved.
            prerollPosition = max(0L, p.contentPosition)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        ViewUtils.logError(this, error)
        // Only an SSL handshake failure two levels down the cause chain sets the flag; every error
        // is logged.
        if (error.cause?.cause is SSLHandshakeException) {
            ViewUtils.setSslHandshakeFailed(true)
        }
    }

    fun saveTrackSelectorParams() {
        // The parameters are kept so the next selector, or a restored fragment, starts with them.
        trackSelector?.let { trackSelectorParameters = it.parameters }
    }

    /**
     * The end screen's "next" button: the next episode, or the first of the next season.
     */
    fun onNextClicked() {
        playNext()
    }

    /**
     * Transport glue for one player; it is rebuilt with each player and reads the fragment's state
     * for playback, season changes and the end screen.
     */
    inner class PlayerGlue(context: Context, adapter: LeanbackPlayerAdapter) :
        PlaybackTransportControlGlue<LeanbackPlayerAdapter>(context, adapter) {
        val nextAction = PlaybackControlsRow.SkipNextAction(context)
        val previousAction = PlaybackControlsRow.SkipPreviousAction(context)
        /**
         * A thumbs-up action is used as the button that opens the seasons list.
         */
        val seasonsAction = PlaybackControlsRow.ThumbsUpAction(context)

        override fun onActionClicked(action: Action) {
            if (action == seasonsAction) {
                // The seasons fragment is shown with a transition and given focus.
                playerActivity.setSeasonsShown(true)
                val fragment = playerActivity.supportFragmentManager
                    .findFragmentById(R.id.seasons) as PlayerSeasonsSeriesFragment
                TransitionManager.beginDelayedTransition(playerActivity.rootLayout, null)
                fragment.requireView().visibility = View.VISIBLE
                fragment.requireView().requestFocus()
            } else if (action == nextAction) {
                playNext()
            } else if (action == previousAction) {
                val fragment = this@PlayerFragment
                val previousItem: MediaItem? = try {
                    // previousWindowIndex is -1 on the first window, and getMediaItemAt then
                    // throws, which leaves previousItem null.
                    fragment.player?.let { fragment.player?.getMediaItemAt(it.previousWindowIndex) }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    null
                }
                val previousIndex = fragment.player?.previousWindowIndex
                // A preroll at index 0 is the start of the season, so it is treated like having no
                // previous episode.
                val isFirstPreroll = previousIndex == 0 && previousItem?.playbackProperties?.tag == "preroll"
                if (!isFirstPreroll && previousItem != null) {
                    if (!fragment.hasVideoAds) {
                        fragment.player?.previous()
                        return
                    }
                    val exoPlayer = fragment.player ?: return
                    // Skip back over the preroll placed before the previous episode
                    val index = max(exoPlayer.currentWindowIndex - (if (fragment.isPrerollPlaying()) 2 else 3), 0)
                    if (fragment.playlist.getOrNull(index) == null) {
                        return
                    }
                    exoPlayer.seekTo(index, 0L)
                    return
                }
                // From here the previous season's last episode is played, but only when the
                // current season is above 1.
                val season = fragment.viewModel.currentSeason ?: return
                if (season > 1) {
                    val previousSeason = fragment.viewModel.playerData?.data?.last { it.season == season - 1 }
                    if (previousSeason != null) {
                        fragment.viewModel.setDefaultQuality(previousSeason.season)
                        fragment.loadSeason(previousSeason)
                        val lastIndex = fragment.player?.let { it.currentTimeline.windowCount - 1 }
                        if (lastIndex != null) {
                            val lastItem = fragment.player?.getMediaItemAt(lastIndex)
                            // Move to the last episode of the previous season
                            for (i in 0..lastIndex) {
                                val current = fragment.player?.currentMediaItem
                                if (fragment.isPrerollPlaying() && fragment.player?.nextWindowIndex == lastIndex) {
                                    break
                                }
                                if (current?.mediaId == lastItem?.mediaId) {
                                    break
                                }
                                fragment.player?.next()
                            }
                        }
                        fragment.glue?.selectInSeasons(previousSeason.season, previousSeason.series.last().series)
                    }
                }
            } else {
                super.onActionClicked(action)
            }
        }

        override fun onCreatePrimaryActions(primaryActionsAdapter: ArrayObjectAdapter) {
            super.onCreatePrimaryActions(primaryActionsAdapter)
            // Previous and next are only added for series.
            if (viewModel.isMovie.value != true) {
                primaryActionsAdapter.add(previousAction)
                primaryActionsAdapter.add(nextAction)
            }
        }

        override fun onCreateRowPresenter(): PlaybackRowPresenter =
            super.onCreateRowPresenter().apply {
                (this as? PlaybackTransportRowPresenter)?.apply {
                    progressColor = ContextCompat.getColor(context, R.color.lightish_blue)
                    secondaryProgressColor =
                        ContextCompat.getColor(requireContext(), R.color.battleship_grey)
                    // Progress colours and the description presenter are applied only when the row
                    // presenter is a PlaybackTransportRowPresenter.
                    setDescriptionPresenter(DescriptionPresenter())
                }
            }

        override fun onCreateSecondaryActions(secondaryActionsAdapter: ArrayObjectAdapter) {
            val selector = ActionPresenterSelector()
            val isMovie = viewModel.isMovie.value
            if (isMovie != null) {
                // Labels on the secondary actions are hidden for films.
                selector.hideLabels = isMovie
            }
            secondaryActionsAdapter.presenterSelector = selector
            secondaryActionsAdapter.add(seasonsAction)
        }

        /**
         * Runs at each progress update: it skips prerolls and pending track selection, shows the
         * end screen once the credits or the end are reached, and updates the countdown timer.
         */
        override fun onUpdateProgress() {
            super.onUpdateProgress()
            if (isPrerollPlaying()) {
                viewModel.isEndScreenShown = false
                return
            }
            if (viewModel.isTrackSelectionPending) {
                return
            }
            val currentTime = playerAdapter.currentPosition
            val duration = playerAdapter.duration
            // The end screen check runs only while playing and while neither the rating nor the
            // countdown is shown.
            if (viewModel.ratingVisible.value != true && viewModel.countdownVisible.value != true) {
                if (player?.isPlaying == true) {
                    val item = player?.currentMediaItem?.playbackProperties?.tag as? PlayerListItem
                    val creditsStart = item?.shortDuration
                    if (creditsStart != null) {
                        // shortDuration is compared in seconds; example: 1,320 means the end
                        // screen shows from 1,320,000 ms on.
                        if (currentTime > 60L && duration > 60L && currentTime / 1000 >= creditsStart) {
                            showEndScreen()
                        }
                    } else if (currentTime > 60L && duration > 60L && currentTime * 100 / duration >= 98L) {
                        showEndScreen()
                    }
                    return
                }
            }
            if (viewModel.countdownVisible.value == true) {
                // Shows the remaining whole seconds and a fixed suffix; example: 1,500,000 minus
                // 1,488,000 ms gives 12.
                timerTextView?.text = "${((duration - currentTime) / 1000).toInt()} \u0441\u0435\u043a"
            }
        }

        /**
         * Loads the current series' season, logs an episode launch, then prepares the player and
         * seeks to the chosen window and saved position.
         */
        fun playItem(item: PlayerListItem?) {
            val fragment = this@PlayerFragment
            val current = fragment.viewModel.currentSeries
            var startPosition: Long? = null
            if (current != null) {
                val season = fragment.viewModel.playerData?.data?.last { it.season == current.season }
                if (season != null) {
                    fragment.loadSeason(season)
                }
            }
            if (fragment.playlist.isNotEmpty()) {
                val filmId = fragment.viewModel.playerData?.filmId
                fragment.selectedQuality = fragment.viewModel.savedQuality()
                if (filmId != null) {
                    fragment.viewModel.amplitudeStats.logEventWithProperties(
                        AmplitudeEvent.LAUNCH_EPISODE,
                        LaunchEpisodeProperties(
                            LaunchEpisodeProperties.LaunchEpisodeTypeProperty.STREAM,
                            filmId,
                            ViewUtils.toAmplitudeQuality(fragment.selectedQuality),
                            fragment.viewModel.playerData?.genres
                        )
                    )
                }
                // With ads and no saved window, the index moves back by one to the episode's
                // preroll; example: the episode at 3 starts from its ad at 2.
                var index = if (item == null) 0 else fragment.getItemIndex(item)
                val savedWindow = fragment.windowIndex
                if (savedWindow != -1) {
                    index = savedWindow
                } else if (fragment.hasVideoAds) {
                    index--
                    index = max(index, 0)
                }
                fragment.player?.prepare()
                try {
                    val exoPlayer = fragment.player
                    if (exoPlayer != null) {
                        val lastItem = fragment.viewModel.lastMediaItem
                        // After a pause, the position matching the item that was last playing is
                        // used: the preroll position for an ad, else the content position.
                        if (lastItem != null) {
                            startPosition = if (ViewUtils.isPreroll(lastItem)) {
                                max(0L, fragment.prerollPosition)
                            } else {
                                fragment.position
                            }
                        }
                        exoPlayer.seekTo(
                            index,
                            startPosition ?: if (fragment.hasVideoAds) max(0L, fragment.prerollPosition) else fragment.position
                        )
                    }
                } catch (e: IllegalSeekPositionException) {
                    // A seek the timeline rejects falls back to the start of the same window.
                    fragment.player?.seekTo(index, 0L)
                }
            }
        }

        /**
         * Hides the controls, sends the watched time, and marks the next episode of the same
         * season on the server with time 0.
         */
        fun showEndScreen() {
            val fragment = this@PlayerFragment
            fragment.viewModel.isEndScreenShown = true
            fragment.viewModel.endScreenVisible.value = true
            fragment.viewModel.setEndScreenVisible(true)
            fragment.hideControlsOverlay(false)
            fragment.controlsDock?.visibility = View.GONE
            fragment.player?.let {
                fragment.viewModel.sendTimeline(currentPosition.toInt() / 1000, it)
            }
            val exoPlayer = fragment.player ?: return
            // Nothing is sent for a preroll, without a player, or for the last episode of a
            // season.
            val item = exoPlayer.currentMediaItem?.playbackProperties?.tag as? PlayerListItem ?: return
            val season = fragment.viewModel.playerData?.data?.last { it.season == item.season }
            val index = season?.series?.indexOfFirst { it.seriesId == item.seriesId }
            if (season != null && index != null) {
                val next = season.series.getOrNull(index + 1)
                if (next != null) {
                    val vm = fragment.viewModel
                    // The next episode is continued from its start.
                    val time = 0
                    val userId = User.pk
                    val filmId = vm.playerData?.filmId!!
                    // Marks the next episode as the place to continue from
                    val timeline = Timeline(
                        season = next.season,
                        series = next.series,
                        quality = "master",
                        user = userId,
                        film = filmId,
                        time = time
                    )
                    val request = Api.request(vm.api.timelinesAdd(timeline.toNetworkModel(timeline)))
                        .subscribe(TimelineConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE)
                    // Added to the view model's set, so onStop disposes the request.
                    vm.compositeDisposable.add(request)
                }
            }
        }

        /**
         * Selects the given season and episode in the seasons list, using the activity's shared
         * data; nothing happens if that data is null.
         */
        fun selectInSeasons(season: Int, episode: Int) {
            val fragment = playerActivity.supportFragmentManager
                .findFragmentById(R.id.seasons) as PlayerSeasonsSeriesFragment
            val data = PlayerActivity.sharedData
            if (data != null) {
                fragment.viewModel.selectSeason(season, episode, data.data)
            }
        }
    }

    companion object {
        /**
         * 3,000 ms and 10,000 ms.
         */
        @JvmField val SHORT_DELAY_MS = TimeUnit.SECONDS.toMillis(3)
        @JvmField val LONG_DELAY_MS = TimeUnit.SECONDS.toMillis(10)

        @JvmStatic
        fun ratingButtonOf(fragment: PlayerFragment): AppCompatButton = fragment.ratingButton
    }
}
