/*
 * Click handler that reports a season choice to the presenter and records it as the selected
 * season.
 */
package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.VideoList;

public final class SeasonClickListener implements android.view.View.OnClickListener {
    public final SeasonsPresenter owner;
    public final VideoList season;

    public SeasonClickListener(SeasonsPresenter owner, VideoList season) {
        this.owner = owner;
        this.season = season;
    }

    @Override
    public final void onClick(View view) {
        SeasonsPresenter owner = this.owner;
        VideoList season = this.season;
        // The callback gets the new season, the season selected before it and null as its third
        // argument.
        owner.onSeasonSelected.invoke(season, owner.selectedSeason, null);
        // Updated only after the callback, so the callback still sees the previous selection.
        owner.selectedSeason = season;
    }
}
