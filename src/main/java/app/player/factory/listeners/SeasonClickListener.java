package app.player.factory.listeners;

import android.view.View;

import app.player.data.PlayerSeason;
import p.m.c.j_2;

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
        j_2.e(this$0, "this$0");
        j_2.e(playerSeason, "$season");
        // bindAction needs the new and the previous season. Reassigning selectedSeason first would
        // pass the new season twice.
        this$0.bindAction.l(playerSeason, this$0.selectedSeason, null);
        this$0.selectedSeason = playerSeason;
    }
}
