/*
 * Turns a click on a genre tile into a filter request for the owning GenrePresenter. It builds a
 * FilterByType from the genre's name the same way the large-tile listener does.
 */
package app.analytics.events;

import android.view.View;

import app.films.home.FilterByType;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;

import kotlin.jvm.internal.Intrinsics;

public final class GenreTileClickListener implements View.OnClickListener {
    public final GenrePresenter owner;
    public final SeasonView genre;

    public GenreTileClickListener(GenrePresenter owner, SeasonView trueItem) {
        this.owner = owner;
        this.genre = trueItem;
    }

    @Override
    public final void onClick(View it) {
        GenrePresenter owner = this.owner;
        // A null owner or genre throws before any callback runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(genre, "$trueItem");
        owner.click.invoke(new FilterByType(0, genre.getName(), false));
    }
}
