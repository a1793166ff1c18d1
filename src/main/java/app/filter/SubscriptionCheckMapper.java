package app.filter;

import app.subscription.SubscriptionManager;
import innova.filmsclub.android.tv.ui.activity.MainActivity;

import m.a.r.e;
import p.m.c.j_2;

/**
 * Maps each incoming Long to checkSubscriptionWrapper.isSubscribed(); the number itself never
 * affects the result.
 */
public final class SubscriptionCheckMapper implements e {
    public final MainActivity activity;

    @Override
    public final Object apply(Object obj) {
        MainActivity mainActivity = this.activity;
        Long value = (Long) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        j_2.e(mainActivity, "this$0");
        j_2.e(value, "it");
        SubscriptionManager subscriptionManager = mainActivity.checkSubscriptionWrapper;
        // An unset checkSubscriptionWrapper makes apply throw rather than return.
        if (subscriptionManager != null) {
            return subscriptionManager.isSubscribed();
        }
        j_2.l("checkSubscriptionWrapper");
        throw null;
    }

    public SubscriptionCheckMapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
