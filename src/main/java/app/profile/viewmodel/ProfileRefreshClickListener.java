package app.profile.viewmodel;

import android.view.View;

import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;

/**
 * Ignores the clicked view; every click calls cancelUpdate() on the held activity.
 */
public final class ProfileRefreshClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileRefreshClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cancelUpdate();
    }
}
