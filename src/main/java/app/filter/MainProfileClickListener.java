/*
 * Click handler that opens ProfileActivity from the main activity, using an explicit Intent built
 * with the activity as its Context.
 */
package app.filter;

import android.content.Intent;
import android.view.View;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The same activity is checked a second time in its role as the Context for the Intent, so
        // a null activity fails here before any launch.
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // A null options bundle starts the profile screen with default launch options.
        mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class), null);
    }

    public MainProfileClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
