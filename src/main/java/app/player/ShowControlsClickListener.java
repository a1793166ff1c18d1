/*
 * Click handler that resets the player view model's status flags to ready, not loading, not
 * buffering and no end screen, then shows the fragment's controls dock.
 */
package app.player;

import android.view.View;

public final class ShowControlsClickListener implements android.view.View.OnClickListener {
    public final PlayerFragment fragment;

    public ShowControlsClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");

        PlayerViewModel viewModel = receiver.getViewModel();
        viewModel.setReady(true);
        // postValue queues the update for the main thread rather than setting it at once.
        viewModel.getMutableIsLoading().postValue(Boolean.FALSE);
        viewModel.setBuffering(false);
        // "Continue watching" leaves the end screen.
        viewModel.setEndScreenVisible(false);

        receiver.showControlsDock();
    }
}
