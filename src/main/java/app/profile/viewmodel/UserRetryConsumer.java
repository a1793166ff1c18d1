package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.User;

public final class UserRetryConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 action;

    public UserRetryConsumer(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    /**
     * Casts each value to User and hands it to action. Other types throw ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        User user = (User) obj;
        this.action.invoke(user);
    }
}
