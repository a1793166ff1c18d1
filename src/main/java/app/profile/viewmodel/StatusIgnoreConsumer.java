/*
 * Shared consumer that casts each value to LimitationType and does nothing else with it.
 */
package app.profile.viewmodel;

import app.subscription.LimitationType;

public final class StatusIgnoreConsumer implements io.reactivex.functions.Consumer {
    public static final StatusIgnoreConsumer INSTANCE = new StatusIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
        // A value of another type throws ClassCastException.
        LimitationType type = (LimitationType) obj;
    }
}
