/*
 * Click handler that swaps the main activity's content to a new CollectionsFragment, records it in
 * currentFragment and hides the navigation panel.
 */
package app.filter;

import android.view.View;

import app.data.realm.ViewUtils;
import app.home.CollectionsFragment;
import innova.filmsclub.android.tv.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainPromoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // currentFragment is assigned before showFragment is called, so the field already names
        // the fragment being shown; a fresh fragment is created on every click.
        mainActivity.currentFragment = new CollectionsFragment();
        ViewUtils.showFragment(mainActivity, mainActivity.currentFragment);
        mainActivity.hideNavigation();
    }

    public MainPromoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
