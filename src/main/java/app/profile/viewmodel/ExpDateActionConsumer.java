package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse;

public final class ExpDateActionConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public ExpDateActionConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    /**
     * Casts each value to ExpDateResponse and hands it to action.c(). Other types throw
     * ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        ExpDateResponse response = (ExpDateResponse) obj;
        this.action.c(response);
    }
}
