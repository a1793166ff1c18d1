package app.player;

import k.h.a.b.w1;

/**
 * Sends the playback position once, then cancels loading and disconnects the stream socket.
 */
public final class SaveAndReleaseRunnable implements Runnable {
    public final PlayerFragment fragment;

    public SaveAndReleaseRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        PlayerFragment receiver = this.fragment;

        p.m.c.j_2.e(receiver, "this$0");

        w1 player = receiver.player;
        // c() is divided by 1000 and truncated, so 125400 sends 125; without a glue, 0 is sent.
        if (player != null) {
            PlayerViewModel viewModel = receiver.getViewModel();
            j.o.f.a glue = receiver.glue;
            k.h.a.b.g2.a.a playerAdapter;
            if (glue == null) {
                playerAdapter = null;
            } else {
                playerAdapter = (k.h.a.b.g2.a.a) glue.j_3;
            }
            viewModel.sendTimeline((int) ((playerAdapter == null ? 0L : playerAdapter.c()) / 1000), player);
        }

        // This cleanup runs even when there is no player.
        PlayerViewModel viewModel2 = receiver.getViewModel();
        m.a.q.b disposable = viewModel2.loadDisposable;
        if (disposable != null) disposable.f();
        viewModel2.streamSocket.disconnect();
    }
}
