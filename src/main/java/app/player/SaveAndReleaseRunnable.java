/*
 * Reports the last playback position, then stops the timeline and stream connection. When the
 * fragment has a player, sendTimeline gets the glue adapter's position in seconds. Whether or not
 * there is a player, the timeline disposable is disposed if present and the stream socket is
 * disconnected.
 */
package app.player;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

public final class SaveAndReleaseRunnable implements Runnable {
    public final PlayerFragment fragment;

    public SaveAndReleaseRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");

        SimpleExoPlayer player = receiver.getPlayer();
        // The position is cut to whole seconds, so 125400 sends 125; without a glue, 0 is sent.
        if (player != null) {
            PlayerViewModel viewModel = receiver.getViewModel();
            PlayerFragment.PlayerGlue glue = receiver.glue;
            LeanbackPlayerAdapter playerAdapter;
            if (glue == null) {
                playerAdapter = null;
            } else {
                playerAdapter = glue.getPlayerAdapter();
            }
            viewModel.sendTimeline((int) ((playerAdapter == null ? 0L : playerAdapter.getCurrentPosition()) / 1000), player);
        }

        // This part runs even without a player, and sendTimeline is always called before the
        // socket is disconnected.
        PlayerViewModel viewModel2 = receiver.getViewModel();
        io.reactivex.disposables.Disposable disposable = viewModel2.getTimelineDisposable();
        if (disposable != null) disposable.dispose();
        viewModel2.getStreamSocket().disconnect();
    }
}
