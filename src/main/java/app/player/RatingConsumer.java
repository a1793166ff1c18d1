package app.player;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.base.Rating;
import p.m.c.j_2;

public final class RatingConsumer implements m.a.r.d {
    public final PlayerViewModel $viewModel;

    public RatingConsumer(PlayerViewModel playerViewModel) {
        this.$viewModel = playerViewModel;
    }

    @Override // m.a.r.d
    public final void d(Object obj) {
        PlayerViewModel this$0 = this.$viewModel;
        Rating rating = (Rating) obj;
        j_2.e(this$0, "this$0");
        // The live value updates even when selection is null. Selection gets the rating only if it
        // exists.
        this$0.mutableSelectedSeason.l(rating.getRating());
        SharedPlayerData sharedPlayerData = this$0.selection;
        if (sharedPlayerData != null) {
            sharedPlayerData.rating = rating.getRating();
        }
    }
}
