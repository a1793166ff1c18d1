package app.subscription;

import innova.filmsclub.android.tv.network.backmodels.base.FullSubscriptionSerializer;
import innova.filmsclub.android.tv.network.backmodels.base.Tariff;
import p.m.c.Intrinsics;

public final class TariffLimitsCombiner implements m.a.r.b {
  public static final TariffLimitsCombiner INSTANCE = new TariffLimitsCombiner();

  /**
   * Limits pass through unchanged. Only the tariff's free flag is taken from the second value.
   */
  public final Object a(Object first, Object second) {
    SubscriptionLimitation limits = (SubscriptionLimitation) first;
    FullSubscriptionSerializer tariff = (FullSubscriptionSerializer) second;
    Intrinsics.e(limits, "limits");
    Intrinsics.e(tariff, "tariff");
    Tariff plan = tariff.getTariff();
    // No tariff counts as a free one
    boolean isFree = plan == null ? true : plan.getFree();
    return new FullSubscriptionInfo(isFree, limits);
  }
}
