package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.Apks;

/**
 * Passes the Apks result to the captured action. On failure, ActionErrorConsumer passes null.
 */
public final class ApksConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public ApksConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    @Override
    public final void d(Object o) {
        p.m.b.l_2 action = this.action;
        Apks apks = (Apks) o;
        p.m.c.j_2.e(action, "$action");
        p.m.c.j_2.d(apks, "it");
        action.c(apks);
    }
}
