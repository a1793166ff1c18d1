package app.profile.viewmodel;

import android.view.View;

import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;

/**
 * Ignores the clicked view; every click calls checkPermissionsAndUpdate() on the held activity.
 */
public final class ProfileLogoutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLogoutClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.checkPermissionsAndUpdate();
    }
}
