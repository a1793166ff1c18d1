/*
 * Returns focus to a remembered header view whenever the stored view's focus changes. It reads the
 * static SeriesHeaderPresenter.rateButton, which the header click and focus listeners set, and
 * uses the stored view's btnViewing button as the fallback.
 */
package app.filmdetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import innova.filmsclub.android.tv.R;

public final class ButtonFocusListener implements android.view.View.OnFocusChangeListener {
    public final android.view.View view;

    public ButtonFocusListener(View view) {
        this.view = view;
    }

    // Hands focus back to the last used view, or to the viewing button if there is none.
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        android.view.View view1 = this.view;
        // The fallback runs only when this static field is null; a false result from requestFocus
        // does not reach it.
        android.view.View rateButton = SeriesHeaderPresenter.rateButton;
        Boolean focused;
        if (rateButton == null) {
            focused = null;
        } else
            focused = rateButton.requestFocus();
        // The listener acts on both gaining and losing focus, since hasFocus is never checked.
        if (focused == null) {
            ((AppCompatButton) view1.findViewById(R.id.btnViewing)).requestFocus();
        } else
            focused.booleanValue();
    }
}
