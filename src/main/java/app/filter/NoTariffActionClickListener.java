/*
 * Decides what the action button on NoTariffActivity does, based on the current problem's type and
 * its optional extra error. The first enum constant opens the loading page with an empty path. The
 * constant at ordinal 3 follows the extra error's action: OPEN_BROWSER opens a browser URL with
 * the token added, any other action opens the tariffs page, and no action does nothing. Every
 * other type opens the tariffs page.
 */
package app.filter;

import android.view.View;

import app.launcher.BrowserLauncher;
import innova.filmsclub.android.tv.network.backmodels.response.extra.ActionType;
import innova.filmsclub.android.tv.network.backmodels.response.extra.TariffExtraError;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.utils.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class NoTariffActionClickListener implements View.OnClickListener {
  public final NoTariffActivity activity;

  @Override
  public final void onClick(View view) {
    NoTariffActivity host = activity;
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // The branch is chosen by ordinal, so reordering the problem type enum changes which case each
    // type falls into.
    int ordinal = host.getProblem().type.ordinal();
    if (ordinal != 0) {
        if (ordinal != 3) {
            host.getRedirector().openLoadingPage("tariffs");
        } else {
            ActionType typeTypified;
            TariffExtraError extraError = host.getProblem().extraError;
            if (extraError == null) {
                typeTypified = null;
            } else {
                TariffExtraError.Action action = extraError.getAction();
                if (action == null) {
                    typeTypified = null;
                } else {
                    typeTypified = action.getTypeTypified();
                }
            }
            // Folds the action type into -1 when there is no extra error, action or type, 1 for
            // OPEN_BROWSER and 2 for anything else; -1 leaves the click with no effect.
            int actionIndex = -1;
            if (!(typeTypified == null)) {
                actionIndex = typeTypified == ActionType.OPEN_BROWSER ? 1 : 2;
            }
            if (actionIndex != 1) {
                if (actionIndex == 2) {
                    host.getRedirector().openLoadingPage("tariffs");
                }
            } else {
                // The problem and its action are read again here rather than reused from above,
                // and a null at any step skips the redirect.
                TariffExtraError currentError = host.getProblem().extraError;
                if (currentError != null) {
                    TariffExtraError.Action action = currentError.getAction();
                    if (action != null) {
                        BrowserLauncher redirector = host.getRedirector();
                        Intrinsics.checkNotNullParameter(action, "action");
                        if (action.getTypeTypified() == ActionType.OPEN_BROWSER) {
                            String link = action.getLink();
                            Intrinsics.checkNotNull(link);
                            // The token path goes right before the query string, and checkNotNull
                            // above throws on a null link. For a link pay?x=1, indexOf gives 3 and
                            // the result is pay/loading/<token>/hola?x=1. An index of 0 or -1
                            // falls back to the end, so pay becomes pay/loading/<token>/hola.
                            int indexToAddToken = link.indexOf("?");
                            if (indexToAddToken <= 0) {
                                indexToAddToken = action.getLink().length();
                            }
                            StringBuilder build = new StringBuilder(action.getLink());
                            build.insert(indexToAddToken, new StringBuilder("/loading/").append(Settings.INSTANCE.getToken()).append("/hola").toString());
                            String url = build.toString();
                            Intrinsics.checkNotNullExpressionValue(url, "StringBuilder(action.link).apply {\n            insert(indexToAddToken, \"/loading/${Settings.token}/hola\")\n        }.toString()");
                            redirector.openUrl(url);
                        }
                    }
                }
            }
        }
    } else {
      host.getRedirector().openLoadingPage("");
    }
  }

  public NoTariffActionClickListener(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
