package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import p.m.c.j_2;

/**
 * Leaves the no-tariff screen for MainActivity.
 */
public final class NoTariffToMainNavigator implements m.a.r.d {
  public final NoTariffActivity activity;

  @Override
  public final void d(Object o) {
    Activity host = activity;
    NoTariffActivity companion = NoTariffActivity.INSTANCE;
    j_2.e(host, "this$0");
    j_2.e(host, "context");
    j_2.e(MainActivity.class, "activity");
    Intent intent = new Intent(host, MainActivity.class);
    // Carries the launching intent's extras over, so MainActivity receives the same data; with no
    // extras, nothing is copied.
    Bundle extras = host.getIntent().getExtras();
    if (extras != null) {
      intent.putExtras(extras);
    }
    // These flags match the ones used for the other MainActivity and LoginActivity starts.
    host.startActivity(intent.addFlags(268468224));
  }

  public NoTariffToMainNavigator(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
