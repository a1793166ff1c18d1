/*
 * Passes a click on a film card to the owning WatchPresenter's action callback. The callback gets
 * both the film and the view holder the card is bound to, so it can use the card's view as well as
 * its data.
 */
package app.analytics.events;

import android.view.View;

import androidx.leanback.widget.Presenter;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import kotlin.jvm.internal.Intrinsics;

public final class FilmClickListener implements View.OnClickListener {
    public final WatchPresenter owner;
    public final FilmsAllV21Serializer film;
    public final Presenter.ViewHolder viewHolder;

    public FilmClickListener(WatchPresenter owner, FilmsAllV21Serializer film, Presenter.ViewHolder viewHolder) {
        this.owner = owner;
        this.film = film;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        WatchPresenter owner = this.owner;
        FilmsAllV21Serializer film = this.film;
        Presenter.ViewHolder viewHolder = this.viewHolder;
        // All three captured values are checked, so a null owner, film or holder fails before the
        // callback runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(film, "$film");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        owner.action.invoke(film, viewHolder);
    }
}
