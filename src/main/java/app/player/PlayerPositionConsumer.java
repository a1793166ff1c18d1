/*
 * Consumer that calls sendTimeline on the view model for each Long it receives, using the index
 * and player fixed at construction. The emitted value itself is ignored, so the same index is sent
 * each time.
 */
package app.player;

import com.google.android.exoplayer2.Player;

public final class PlayerPositionConsumer implements io.reactivex.functions.Consumer<Long> {
    public final PlayerViewModel viewModel;
    public final int index;
    public final Player player;

    public PlayerPositionConsumer(PlayerViewModel viewModel, int index, Player player) {
        this.viewModel = viewModel;
        this.index = index;
        this.player = player;
    }

    @Override
    public final void accept(Long aLong) {

        PlayerViewModel viewModel = this.viewModel;
        int index = this.index;
        Player player = this.player;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "$player");

        viewModel.sendTimeline(index, player);

    }
}
