/*
 * Click handler for the main screen's catalog entry. It replaces the activity's content with a new
 * AllSerialsFragment and then hides the navigation panel.
 */
package app.filter;

import android.view.View;

import app.data.realm.ViewUtils;
import app.films.ui.AllSerialsFragment;
import innova.filmsclub.android.tv.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainCatalogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        // Throws NullPointerException if the constructor was given a null activity.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The activity's currentFragment field is set before the fragment is shown. Each click
        // builds a new instance rather than reusing the previous one.
        mainActivity.currentFragment = new AllSerialsFragment();
        ViewUtils.showFragment(mainActivity, mainActivity.currentFragment);
        mainActivity.hideNavigation();
    }

    public MainCatalogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
