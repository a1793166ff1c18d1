package app.player;

import k.h.a.b.k1;

/**
 * On each tick, sends the timeline for the index and player captured at construction; the Long
 * value is ignored.
 */
public final class PlayerPositionConsumer implements m.a.r.d<Long> {
    public final PlayerViewModel viewModel;
    public final int index;
    public final k1 player;

    public PlayerPositionConsumer(PlayerViewModel viewModel, int index, k1 player) {
        this.viewModel = viewModel;
        this.index = index;
        this.player = player;
    }

    @Override
    public final void d(Long aLong) {

        PlayerViewModel viewModel = this.viewModel;
        int index = this.index;
        k1 player = this.player;

        p.m.c.j_2.e(viewModel, "this$0");
        p.m.c.j_2.e(player, "$player");

        viewModel.sendTimeline(index, player);

    }
}
