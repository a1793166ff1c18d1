package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.Apks;

public final class ApksActionConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public ApksActionConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    /**
     * Casts each value to Apks and hands it to action.c(). Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Apks apks = (Apks) obj;
        this.action.c(apks);
    }
}
