/*
 * Runnable that requests focus for the btnViewing button inside the stored view, the same target
 * ButtonFocusListener falls back to.
 */
package app.filmdetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import innova.filmsclub.android.tv.R;

public final class FocusButtonTask implements Runnable {

    public final View view;

    public FocusButtonTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((AppCompatButton) view.findViewById(R.id.btnViewing)).requestFocus();
    }
}
