/*
 * Predicate shared through INSTANCE that keeps subscription info only when its limitation type is
 * anything other than LimitationType.NONE.
 */
package app.profile.viewmodel;

import app.subscription.FullSubscriptionInfo;
import app.subscription.LimitationType;

public final class StatusFilter implements io.reactivex.functions.Predicate {
    public static final StatusFilter INSTANCE = new StatusFilter();

    @Override
    public final boolean test(Object obj) {
        FullSubscriptionInfo info = (FullSubscriptionInfo) obj;
        // A null limitation throws NullPointerException here.
        return info.limitation.type != LimitationType.NONE;
    }
}
