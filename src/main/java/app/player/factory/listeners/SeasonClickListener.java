/*
 * Click handler for one season row of a SeasonsPresenter: it reports the clicked season together
 * with the previously selected one to the presenter's action, then records the clicked season as
 * selected.
 */
package app.player.factory.listeners;

import android.view.View;

import app.player.data.PlayerSeason;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonClickListener implements View.OnClickListener {
    public final PlayerSeason $season;
    public final SeasonsPresenter this$0;

    public SeasonClickListener(SeasonsPresenter seasonsPresenter, PlayerSeason playerSeason) {
        this.this$0 = seasonsPresenter;
        this.$season = playerSeason;
    }

    @Override
    public final void onClick(View v) {
        SeasonsPresenter this$0 = this.this$0;
        PlayerSeason playerSeason = this.$season;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(playerSeason, "$season");
        // The old selection is read before setSelectedSeason runs, so the action receives both the
        // new and the previous season; the third argument is always null here.
        this$0.getAction().invoke(playerSeason, this$0.getSelectedSeason(), null);
        this$0.setSelectedSeason(playerSeason);
    }
}
