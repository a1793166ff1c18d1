/*
 * Focus listener that sends focus into the main activity's navigation panel whenever the watched
 * view gains focus.
 */
package app.filter;

import android.view.View;

import innova.filmsclub.android.tv.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainFocusChangeListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Losing focus is ignored; only a gain of focus calls focusNavigation.
        if (hasFocus) {
            mainActivity.focusNavigation();
        }
    }

    public MainFocusChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
