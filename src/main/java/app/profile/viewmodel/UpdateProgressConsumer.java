/*
 * Shows each update progress value on the profile activity by writing a percentage label into the
 * version text view and setting the progress bar to the same number. Both views are looked up
 * again on every value.
 */
package app.profile.viewmodel;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;

public final class UpdateProgressConsumer implements io.reactivex.functions.Consumer {
    public final ProfileActivity activity;

    public UpdateProgressConsumer(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        Integer progress = (Integer) obj;
        ((TextView) activity.findViewById(R.id.versionTv))
                .setText("\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 " + progress + "%");
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progress);
        // A null value would already have shown null in the label before intValue() throws
        // NullPointerException here.
        bar.setProgress(progress.intValue());
    }
}
