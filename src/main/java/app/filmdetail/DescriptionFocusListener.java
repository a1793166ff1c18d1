/*
 * When the stored view gains focus, records its llDesc layout as the focus target and asks the
 * owner to show the player.
 */
package app.filmdetail;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import innova.filmsclub.android.tv.R;

public final class DescriptionFocusListener implements android.view.View.OnFocusChangeListener {
    public final SeriesHeaderPresenter owner;
    public final android.view.View view;

    public DescriptionFocusListener(View view, SeriesHeaderPresenter owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        android.view.View view1 = this.view;
        SeriesHeaderPresenter owner1 = this.owner;
        // Losing focus does nothing, so the player is not hidden from here.
        if (hasFocus) {
            // The llDesc layout is looked up inside the stored view, not taken from the view
            // argument, so ButtonFocusListener returns focus to the description block.
            SeriesHeaderPresenter.rateButton = (LinearLayoutCompat) view1.findViewById(R.id.llDesc);
            // showPlayer is always given true.
            owner1.showPlayer.invoke(Boolean.TRUE);
        }
    }
}
