/*
 * Click handler that runs the owner's favoriteClick callback.
 */
package app.filmdetail;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener {
    public final SeriesHeaderPresenter owner;

    public ViewClickListener(SeriesHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SeriesHeaderPresenter owner1 = this.owner;
        // Records the clicked view in the shared static field before the callback, so focus can be
        // returned to this button later.
        SeriesHeaderPresenter.rateButton = view;
        owner1.favoriteClick.invoke();
    }
}
