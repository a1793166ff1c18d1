package app.profile.viewmodel;

import app.subscription.LimitationType;

public final class StatusActionConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 action;

    public StatusActionConsumer(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    /**
     * Casts each value to LimitationType and hands it to action. Other types throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        LimitationType type = (LimitationType) obj;
        this.action.invoke(type);
    }
}
