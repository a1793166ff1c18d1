package app.profile.viewmodel;

import app.subscription.LimitationType;

public final class StatusIgnoreConsumer implements m.a.r.d {
    public static final StatusIgnoreConsumer INSTANCE = new StatusIgnoreConsumer();

    /**
     * Casts to LimitationType and discards it; the value is never used.
     */
    @Override
    public final void d(Object obj) {
        LimitationType type = (LimitationType) obj;
    }
}
