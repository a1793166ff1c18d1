/*
 * On any emitted value, which it ignores, starts MainActivity from NoTariffActivity and forwards
 * that activity's launch extras.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class MainNavigator implements Consumer {
  public final NoTariffActivity activity;

  @Override
  public final void accept(Object o) {
    Activity host = activity;
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
    Intrinsics.checkNotNullParameter(host, "this$0");
    Intrinsics.checkNotNullParameter(host, "context");
    Intrinsics.checkNotNullParameter(MainActivity.class, "activity");
    Intent intent = new Intent(host, MainActivity.class);
    // putExtras is skipped when the launch intent carries no extras, since getExtras then returns
    // null; the same flag value as the other MainActivity launches is added before starting.
    Bundle extras = host.getIntent().getExtras();
    if (extras != null) {
      intent.putExtras(extras);
    }
    host.startActivity(intent.addFlags(268468224));
  }

  public MainNavigator(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
