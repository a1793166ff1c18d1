package app.home;

/**
 * On any error, calls the action with null; the Throwable is not passed on.
 */
public final class ErrorCallbackConsumer implements m.a.r.d<Throwable> {
    public final p.m.b.l_2 action;

    public ErrorCallbackConsumer(p.m.b.l_2 action) {
        this.action = action;
    }

    @Override
    public final void d(Throwable ignored) {

        p.m.b.l_2 action = this.action;

        p.m.c.j_2.e(action, "$action");

        action.c(null);
    }
}
