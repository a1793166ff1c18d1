/*
 * Click handler on the tariffs screen that asks the activity's BrowserLauncher to open its loading
 * page with the "tariffs" key.
 */
package app.filter;

import android.view.View;

import app.launcher.BrowserLauncher;
import innova.filmsclub.android.tv.ui.activity.TariffsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TariffsClickListener implements View.OnClickListener {
    public final TariffsActivity activity;

    @Override
    public final void onClick(View view) {
        TariffsActivity tariffsActivity = this.activity;
        int defaultIndex = TariffsActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(tariffsActivity, "this$0");
        // redirector is a late-initialised field; a click before it is assigned throws
        // UninitializedPropertyAccessException from the else branch.
        BrowserLauncher browserLauncher = tariffsActivity.redirector;
        if (browserLauncher != null) {
            // The "tariffs" string selects the page, in contrast to the "terms" key used on the
            // rules screen.
            browserLauncher.openLoadingPage("tariffs");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("redirector");
            throw null;
        }
    }

    public TariffsClickListener(TariffsActivity tariffsActivity) {
        this.activity = tariffsActivity;
    }
}
