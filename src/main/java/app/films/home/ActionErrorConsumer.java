package app.films.home;

/**
 * On failure the action receives null, so it must accept a missing value.
 */
public final class ActionErrorConsumer implements m.a.r.d {
    public final p.m.b.l_2 action;

    public ActionErrorConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    @Override
    public final void d(Object o) {
        p.m.b.l_2 action = this.action;
        Throwable error = (Throwable) o;
        p.m.c.j_2.e(action, "$action");
        action.c(null);
    }
}
