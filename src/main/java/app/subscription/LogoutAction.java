/*
 * Rx completion action that logs the user out. It clears the stored token through Settings and
 * then starts the login screen with the application context of the owning SubscriptionManager.
 */
package app.subscription;

import android.content.Context;

import innova.filmsclub.android.tv.ui.activity.LoginActivity;
import innova.filmsclub.android.tv.utils.Settings;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutAction implements Action {

  public final SubscriptionManager owner;

  @Override
  public final void run() {
    SubscriptionManager owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Settings.INSTANCE.setToken(null);
    Context applicationContext = owner.application.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
    LoginActivity.Companion.start(applicationContext);
  }

  public LogoutAction(SubscriptionManager owner) {
    this.owner = owner;
  }
}
