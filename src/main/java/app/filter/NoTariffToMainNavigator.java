/*
 * Whenever a value is emitted, ignores it and starts MainActivity from NoTariffActivity, copying
 * that activity's launch extras onto the new intent.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class NoTariffToMainNavigator implements Consumer {
  public final NoTariffActivity activity;

  @Override
  public final void accept(Object o) {
    Activity host = activity;
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
    Intrinsics.checkNotNullParameter(host, "this$0");
    Intrinsics.checkNotNullParameter(host, "context");
    Intrinsics.checkNotNullParameter(MainActivity.class, "activity");
    Intent intent = new Intent(host, MainActivity.class);
    // Extras are copied only when present, because getExtras yields null for an intent without
    // any; the flag value added matches the other MainActivity launches.
    Bundle extras = host.getIntent().getExtras();
    if (extras != null) {
      intent.putExtras(extras);
    }
    host.startActivity(intent.addFlags(268468224));
  }

  public NoTariffToMainNavigator(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
