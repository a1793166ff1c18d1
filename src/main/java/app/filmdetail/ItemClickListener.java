/*
 * Forwards the clicked view to the owner's descClick callback. It does not update rateButton,
 * unlike the other header click listeners.
 */
package app.filmdetail;

import android.view.View;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final SeriesHeaderPresenter owner;

    public ItemClickListener(SeriesHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        SeriesHeaderPresenter owner = this.owner;
        owner.descClick.invoke(it);
    }
}
