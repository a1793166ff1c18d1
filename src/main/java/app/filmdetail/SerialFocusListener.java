/*
 * When a view loses focus, tells the fragment's SerialActivity, if there is one, that the player
 * no longer has focus.
 */
package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.ui.activity.SerialActivity;

public final class SerialFocusListener implements android.view.View.OnFocusChangeListener {
    public final FilmDetailFragment owner;

    public SerialFocusListener(FilmDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FilmDetailFragment owner = this.owner;
        int index = FilmDetailFragment.DEFAULT_INDEX;
        // Gaining focus does nothing here.
        if (!hasFocus) {
            SerialActivity activity = owner.getSerialActivity();
            // When the fragment has no SerialActivity, the focus loss is ignored.
            if (activity != null)
                activity.setPlayerFocus(false);
        }
    }
}
