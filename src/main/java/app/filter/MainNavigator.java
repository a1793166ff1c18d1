package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import p.m.c.j_2;

/**
 * Opens MainActivity from the no-tariff screen, ignoring the emitted value.
 */
public final class MainNavigator implements m.a.r.d {
  public final NoTariffActivity activity;

  @Override
  public final void d(Object o) {
    Activity host = activity;
    NoTariffActivity companion = NoTariffActivity.INSTANCE;
    j_2.e(host, "this$0");
    j_2.e(host, "context");
    j_2.e(MainActivity.class, "activity");
    Intent intent = new Intent(host, MainActivity.class);
    // Forwards the current extras, so MainActivity gets the same launch data; with no extras,
    // nothing is copied.
    Bundle extras = host.getIntent().getExtras();
    if (extras != null) {
      intent.putExtras(extras);
    }
    // Uses the same flags as NoTariffToMainNavigator.
    host.startActivity(intent.addFlags(268468224));
  }

  public MainNavigator(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
