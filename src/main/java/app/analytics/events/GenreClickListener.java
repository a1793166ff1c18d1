/*
 * Turns a click on a large genre tile into a filter request. The owning GenreBigPresenter's click
 * callback receives a FilterByType built from the genre's name.
 */
package app.analytics.events;

import android.view.View;

import app.films.home.FilterByType;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;

import kotlin.jvm.internal.Intrinsics;

public final class GenreClickListener implements View.OnClickListener {
    public final GenreBigPresenter owner;
    public final SeasonView genre;

    public GenreClickListener(GenreBigPresenter owner, SeasonView trueItem) {
        this.owner = owner;
        this.genre = trueItem;
    }

    @Override
    public final void onClick(View it) {
        GenreBigPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(genre, "$trueItem");
        // A new FilterByType is built on every click, so the callback never receives the same
        // instance twice.
        owner.click.invoke(new FilterByType(0, genre.getName(), false));
    }
}
