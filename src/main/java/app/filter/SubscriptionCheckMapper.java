/*
 * RxJava mapping function for the main activity that turns each Long emission into a
 * Single<Boolean> from the activity's subscription manager. The incoming value is only
 * null-checked, and the result does not depend on it.
 */
package app.filter;

import app.subscription.SubscriptionManager;
import innova.filmsclub.android.tv.ui.activity.MainActivity;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCheckMapper implements Function<Long, SingleSource<Boolean>> {
    public final MainActivity activity;

    @Override
    public final SingleSource<Boolean> apply(Long obj) {
        MainActivity mainActivity = this.activity;
        Long value = (Long) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null Long makes this throw NullPointerException before any subscription check is made.
        Intrinsics.checkNotNullParameter(value, "it");
        // checkSubscriptionWrapper is late-initialised. If it is unset, a subscription check
        // cannot be produced and UninitializedPropertyAccessException is thrown instead.
        SubscriptionManager subscriptionManager = mainActivity.checkSubscriptionWrapper;
        if (subscriptionManager != null) {
            // Each call asks the manager for a new isSubscribed Single, so every emission triggers
            // its own check.
            return subscriptionManager.isSubscribed();
        }
        Intrinsics.throwUninitializedPropertyAccessException("checkSubscriptionWrapper");
        throw null;
    }

    public SubscriptionCheckMapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
