package app.home;

import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;

/**
 * Passes each FilmWatching result to the action unchanged.
 */
public final class WatchingActionConsumer implements m.a.r.d<FilmWatching> {
    public final p.m.b.l_2 action;

    public WatchingActionConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    @Override
    public final void d(FilmWatching watching) {

        p.m.b.l_2 action = this.action;

        p.m.c.j_2.e(action, "$action");
        action.c(watching);
    }
}
