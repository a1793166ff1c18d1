/*
 * Click handler that forwards the clicked view to the owner's rateClick callback.
 */
package app.filmdetail;

import android.view.View;

public final class ForwardClickListener implements android.view.View.OnClickListener {
    public final SeriesHeaderPresenter owner;

    public ForwardClickListener(SeriesHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SeriesHeaderPresenter owner1 = this.owner;
        // Records the view first, so focus can be returned to this button later.
        SeriesHeaderPresenter.rateButton = view;
        owner1.rateClick.invoke(view);
    }
}
