package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse;

public final class ExpDateActionConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 action;

    public ExpDateActionConsumer(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    /**
     * Casts each value to ExpDateResponse and hands it to action. Other types throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ExpDateResponse response = (ExpDateResponse) obj;
        this.action.invoke(response);
    }
}
