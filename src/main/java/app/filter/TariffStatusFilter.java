/*
 * Predicate that passes a subscription info only when its limitation type is NONE, so a stream
 * filtered by it keeps only updates where no limitation applies.
 */
package app.filter;

import app.subscription.FullSubscriptionInfo;
import app.subscription.LimitationType;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class TariffStatusFilter implements Predicate {
  public static final TariffStatusFilter INSTANCE = new TariffStatusFilter();

  @Override
  public final boolean test(Object o) {
    FullSubscriptionInfo info = (FullSubscriptionInfo) o;
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
    Intrinsics.checkNotNullParameter(info, "it");
    // limitation is read without a null check, so a null limitation throws here.
    return info.limitation.type == LimitationType.NONE;
  }
}
