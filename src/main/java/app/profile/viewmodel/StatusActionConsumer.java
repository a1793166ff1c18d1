package app.profile.viewmodel;

import app.subscription.LimitationType;

public final class StatusActionConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public StatusActionConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    /**
     * Casts each value to LimitationType and hands it to action.c(). Other types throw
     * ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        LimitationType type = (LimitationType) obj;
        this.action.c(type);
    }
}
