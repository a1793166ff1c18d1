package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.User;

public final class UserRetryConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public UserRetryConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    /**
     * Casts each value to User and hands it to action.c(). Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        User user = (User) obj;
        this.action.c(user);
    }
}
