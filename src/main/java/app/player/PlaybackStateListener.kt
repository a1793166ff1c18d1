/*
 * Reacts to play-state changes of the leanback glue. While playing with an ExoPlayer present, it
 * keeps the screen on, cancels the fragment's pending updateRunnable, restarts a periodic position
 * report and connects the stream socket. Otherwise it lets the screen sleep and schedules
 * updateRunnable after SHORT_DELAY_MS. The timeline subscription lives on the view model, so each
 * new playing state replaces it rather than adding another.
 */
package app.player

import android.view.WindowManager
import androidx.leanback.media.PlaybackGlue
import app.data.realm.log
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PlaybackStateListener(
    private val player: PlayerFragment.PlayerGlue,
    private val fragment: PlayerFragment
): PlaybackGlue.PlayerCallback() {
    override fun onPlayStateChanged(glue: PlaybackGlue) {
        if(player.isPlaying && fragment.player != null) {
            fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            fragment.view?.removeCallbacks(fragment.updateRunnable)
            val viewModel = fragment.viewModel
            // The adapter position is in milliseconds, and integer division gives whole seconds,
            // for example 65432 ms becomes 65.
            val position = ((player.playerAdapter as LeanbackPlayerAdapter).currentPosition / 1000L).toInt()
            val exoPlayer = fragment.player!!
            viewModel.log("addTimeline()")
            // restart the periodic timeline report
            viewModel.timelineDisposable?.dispose()
            // The first report comes after 1 second, then one every 50 seconds, each built with
            // the start position captured above.
            viewModel.timelineDisposable = Observable.interval(1L, 50L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlayerPositionConsumer(viewModel, position, exoPlayer))
            viewModel.streamSocket.connect(true)
            return
        }
        // This is reached when playback is paused or when the fragment has no player.
        fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fragment.view?.postDelayed(fragment.updateRunnable, PlayerFragment.SHORT_DELAY_MS)
    }

    override fun onPreparedStateChanged(glue: PlaybackGlue) {}

    override fun onPlayCompleted(glue: PlaybackGlue) {}
}
