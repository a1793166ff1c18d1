package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.Apks;

public final class ApksActionConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 action;

    public ApksActionConsumer(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    /**
     * Casts each value to Apks and hands it to action. Other types throw ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        Apks apks = (Apks) obj;
        this.action.invoke(apks);
    }
}
