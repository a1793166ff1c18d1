/*
 * Click handler for a related film. It passes the film's slug to the presenter's action, together
 * with the stored view's context and the view holder's root view.
 */
package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import androidx.leanback.widget.Presenter;

public final class OpenSlugClickListener implements android.view.View.OnClickListener {
    public final FilmsAllV21Serializer film;
    public final RelatedFilmsPresenter owner;
    public final android.view.View view;
    public final Presenter.ViewHolder viewHolder;

    public OpenSlugClickListener(FilmsAllV21Serializer film, RelatedFilmsPresenter owner, View view, Presenter.ViewHolder viewHolder) {
        this.film = film;
        this.owner = owner;
        this.view = view;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FilmsAllV21Serializer film = this.film;
        RelatedFilmsPresenter owner = this.owner;
        android.view.View view1 = this.view;
        String slug = film.getSlug();
        // A film without a slug ignores the click.
        if (slug != null) {
            // The context comes from the view stored at construction, and the third argument is
            // the holder's root view, not the clicked view.
            owner.getAction().invoke(view1.getContext(), slug, viewHolder.view);
        }
    }
}
