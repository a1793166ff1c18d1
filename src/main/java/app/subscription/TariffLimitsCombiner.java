/*
 * Rx zip combiner that merges the limitation data and the subscription response into one
 * FullSubscriptionInfo. The free flag comes from the response's tariff, and the limitation object
 * is passed along as it is. AccessCheckConsumer later reads both fields to decide access.
 */
package app.subscription;

import innova.filmsclub.android.tv.network.backmodels.base.FullSubscriptionSerializer;
import innova.filmsclub.android.tv.network.backmodels.base.Tariff;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class TariffLimitsCombiner implements BiFunction<SubscriptionLimitation, FullSubscriptionSerializer, FullSubscriptionInfo> {
  public static final TariffLimitsCombiner INSTANCE = new TariffLimitsCombiner();

  public final FullSubscriptionInfo apply(SubscriptionLimitation first, FullSubscriptionSerializer second) {
    SubscriptionLimitation limits = (SubscriptionLimitation) first;
    FullSubscriptionSerializer tariff = (FullSubscriptionSerializer) second;
    Intrinsics.checkNotNullParameter(limits, "limits");
    Intrinsics.checkNotNullParameter(tariff, "tariff");
    Tariff plan = tariff.getTariff();
    // No tariff counts as a free one
    boolean isFree = plan == null ? true : plan.getFree();
    return new FullSubscriptionInfo(isFree, limits);
  }
}
