/*
 * Swaps a text view's background between the selected and unselected profile button shapes as
 * focus changes, loading the drawable with the held profile activity as the Context.
 */
package app.profile.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final TextView textView;
    public final ProfileActivity activity;

    public ButtonFocusListener(TextView textView, ProfileActivity profileActivity) {
        this.textView = textView;
        this.activity = profileActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Context context = this.activity;
        // Gaining focus picks the selected shape and losing it picks the unselected one; the view
        // passed in is not used, only the held text view changes.
        int background = hasFocus ? R.drawable.shape_profile_buttons_selected : R.drawable.shape_profile_buttons_unselected;
        this.textView.setBackground(context.getDrawable(background));
    }
}
