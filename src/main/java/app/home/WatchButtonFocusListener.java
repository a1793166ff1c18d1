/*
 * Passes focus from a list item's root view to its btnWatch button. When the view gains focus the
 * button requests focus; when it loses focus the button's focus is cleared. A missing btnWatch
 * throws on either branch.
 */
package app.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import innova.filmsclub.android.tv.R;

public final class WatchButtonFocusListener implements View.OnFocusChangeListener {
    public final View itemView;

    public WatchButtonFocusListener(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        View itemView = this.itemView;

        if (hasFocus) {
            AppCompatButton focused = itemView.findViewById(R.id.btnWatch);
            focused.requestFocus();
        } else {
            AppCompatButton clearing = itemView.findViewById(R.id.btnWatch);
            clearing.clearFocus();
        }

    }


}
