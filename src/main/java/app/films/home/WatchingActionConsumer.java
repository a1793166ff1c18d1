package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;

/**
 * Hands the FilmWatching result to the captured action unchanged.
 */
public final class WatchingActionConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public WatchingActionConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    @Override
    public final void d(Object o) {
        p.m.b.l_2 action = this.action;
        FilmWatching filmWatching = (FilmWatching) o;
        p.m.c.j_2.e(action, "$action");
        // ActionErrorConsumer calls the same kind of action with null instead.
        action.c(filmWatching);
    }
}
