/*
 * Shared function that maps each full subscription info to the type of its limitation; a null
 * limitation throws NullPointerException.
 */
package app.profile.viewmodel;

import app.subscription.FullSubscriptionInfo;

public final class StatusMapper implements io.reactivex.functions.Function {
    public static final StatusMapper INSTANCE = new StatusMapper();

    @Override
    public final Object apply(Object obj) {
        FullSubscriptionInfo info = (FullSubscriptionInfo) obj;
        return info.limitation.type;
    }
}
