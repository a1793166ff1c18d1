package app.filter;

import app.subscription.FullSubscriptionInfo;
import app.subscription.LimitationType;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import p.m.c.j_2;

/**
 * Passes only subscriptions whose limitation is NONE.
 */
public final class TariffStatusFilter implements m.a.r.g {
  public static final TariffStatusFilter INSTANCE = new TariffStatusFilter();

  @Override
  public final boolean d(Object o) {
    FullSubscriptionInfo info = (FullSubscriptionInfo) o;
    NoTariffActivity companion = NoTariffActivity.INSTANCE;
    j_2.e(info, "it");
    // Identity comparison is enough because LimitationType is compared as an enum constant here.
    return info.limitation.name == LimitationType.NONE;
  }
}
