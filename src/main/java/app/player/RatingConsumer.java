/*
 * Applies a received Rating to PlayerViewModel: the rating value is posted to the holder returned
 * by getMutableSelectedSeason and, when shared player data exists, stored there as well.
 */
package app.player;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.base.Rating;
import kotlin.jvm.internal.Intrinsics;

public final class RatingConsumer implements io.reactivex.functions.Consumer {
    public final PlayerViewModel $viewModel;

    public RatingConsumer(PlayerViewModel playerViewModel) {
        this.$viewModel = playerViewModel;
    }

    @Override
    public final void accept(Object obj) {
        PlayerViewModel this$0 = this.$viewModel;
        Rating rating = (Rating) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getMutableSelectedSeason().postValue(rating.getRating());
        SharedPlayerData sharedPlayerData = this$0.getPlayerData();
        // Shared player data may be absent; in that case only the posted value is updated.
        if (sharedPlayerData != null) {
            sharedPlayerData.setRating(rating.getRating());
        }
    }
}
