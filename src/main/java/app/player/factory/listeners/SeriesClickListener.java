/*
 * Click handler for one episode item of an EpisodePresenter; clicking passes the bound
 * PlayerListItem to the presenter's action callback.
 */
package app.player.factory.listeners;

import android.view.View;

import app.player.data.PlayerListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesClickListener implements View.OnClickListener {
    public final EpisodePresenter this$0;
    public final PlayerListItem $series;

    public SeriesClickListener(EpisodePresenter episodePresenter, PlayerListItem playerListItem) {
        this.this$0 = episodePresenter;
        this.$series = playerListItem;
    }

    @Override
    public final void onClick(View v) {
        EpisodePresenter this$0 = this.this$0;
        PlayerListItem playerListItem = this.$series;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(playerListItem, "$series");
        // Unlike the season handler, this updates no selection state; calling the presenter's
        // action is its only effect.
        this$0.getAction().invoke(playerListItem);
    }
}
