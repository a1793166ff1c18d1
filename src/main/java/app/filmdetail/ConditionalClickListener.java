/*
 * Click handler that runs the owner's playClick callback, but only when enabled.
 */
package app.filmdetail;

import android.view.View;

public final class ConditionalClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed when the listener is built, so a change in availability needs a new listener.
     */
    public final boolean enabled;
    public final SeriesHeaderPresenter owner;

    public ConditionalClickListener(boolean enabled, SeriesHeaderPresenter owner) {
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        SeriesHeaderPresenter owner = this.owner;
        // When disabled, the click does nothing and rateButton keeps its earlier value.
        if (enabled) {
            SeriesHeaderPresenter.rateButton = view;
            owner.playClick.invoke();
        }
    }
}
