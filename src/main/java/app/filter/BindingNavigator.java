/*
 * Routes LaunchActivity on a received Boolean. True starts MainActivity and carries over the
 * launch intent's extras. False starts LoginActivity with an unbind extra set to true.
 */
package app.filter;

import android.content.Intent;
import android.os.Bundle;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import innova.filmsclub.android.tv.ui.activity.LoginActivity;
import innova.filmsclub.android.tv.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class BindingNavigator implements Consumer {
  public final LaunchActivity activity;

  @Override
  public final void accept(Object o) {
    LaunchActivity host = activity;
    Boolean binded = (Boolean) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(host, "this$0");
    Intrinsics.checkNotNullExpressionValue(binded, "binded");
    if (binded.booleanValue()) {
      Intrinsics.checkNotNullParameter(host, "context");
      Intrinsics.checkNotNullParameter(MainActivity.class, "activity");
      Intent intent = new Intent(host, MainActivity.class);
      // Extras are copied only when the launch intent has any, because getExtras returns null when
      // there are none; this keeps data passed into LaunchActivity flowing on to MainActivity.
      Bundle extras = host.getIntent().getExtras();
      if (extras != null) {
        intent.putExtras(extras);
      }
      host.startActivity(intent.addFlags(268468224));
      return;
    }
    Intrinsics.checkNotNullParameter(host, "context");
    // The login path forwards only the unbind flag, not the launch extras, and adds the same flag
    // value as the MainActivity path.
    Intent loginIntent = new Intent(host, LoginActivity.class).putExtra("unbind", true);
    loginIntent.addFlags(268468224);
    host.startActivity(loginIntent);
  }

  public BindingNavigator(LaunchActivity launchActivity) {
    this.activity = launchActivity;
  }
}
