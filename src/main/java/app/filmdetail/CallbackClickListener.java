/*
 * Click handler that forwards the clicked view to the owner's seasonsSeriesClick callback.
 */
package app.filmdetail;

import android.view.View;

public final class CallbackClickListener implements android.view.View.OnClickListener {
    public final SeriesHeaderPresenter owner;

    public CallbackClickListener(SeriesHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SeriesHeaderPresenter owner1 = this.owner;
        // Storing the view in the shared static field first lets ButtonFocusListener return focus
        // here later.
        SeriesHeaderPresenter.rateButton = view;
        owner1.seasonsSeriesClick.invoke(view);
    }
}
