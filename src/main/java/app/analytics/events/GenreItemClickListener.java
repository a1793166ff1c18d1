/*
 * Forwards a click on an item of the watch-all list to the owning WatchAllPresenter's click
 * callback. Unlike the genre tile listeners, it passes the FilterByType captured at construction
 * as is, instead of building one from a name.
 */
package app.analytics.events;

import android.view.View;

import app.films.home.FilterByType;

import kotlin.jvm.internal.Intrinsics;

public final class GenreItemClickListener implements View.OnClickListener {
    public final WatchAllPresenter owner;
    public final FilterByType genreItem;

    public GenreItemClickListener(WatchAllPresenter owner, FilterByType trueItem) {
        this.owner = owner;
        this.genreItem = trueItem;
    }

    @Override
    public final void onClick(View it) {
        WatchAllPresenter owner = this.owner;
        FilterByType genreItem = this.genreItem;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(genreItem, "$trueItem");
        // The callback is read through getClick at click time, not when the listener is built.
        owner.getClick().invoke(genreItem);
    }
}
