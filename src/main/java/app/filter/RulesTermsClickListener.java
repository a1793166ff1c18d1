/*
 * Click handler on the rules screen that asks the activity's BrowserLauncher to open its loading
 * page with the "terms" key.
 */
package app.filter;

import android.view.View;

import app.launcher.BrowserLauncher;
import innova.filmsclub.android.tv.ui.activity.RulesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RulesTermsClickListener implements View.OnClickListener {
    public final RulesActivity activity;

    @Override
    public final void onClick(View view) {
        RulesActivity rulesActivity = this.activity;
        int noFlags = RulesActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(rulesActivity, "this$0");
        // redirector is a late-initialised field and must be assigned before any click. Otherwise
        // the else branch throws UninitializedPropertyAccessException.
        BrowserLauncher browserLauncher = rulesActivity.redirector;
        if (browserLauncher != null) {
            // The "terms" string selects which page the launcher opens.
            browserLauncher.openLoadingPage("terms");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("redirector");
            throw null;
        }
    }

    public RulesTermsClickListener(RulesActivity rulesActivity) {
        this.activity = rulesActivity;
    }
}
