package app.player;

/**
 * Error handler that drops every Throwable it receives without acting on it.
 */
public final class IgnoreErrorConsumerB implements m.a.r.d<Throwable> {
    public static final IgnoreErrorConsumerB INSTANCE = new IgnoreErrorConsumerB();

    @Override
    public final void d(Throwable it) {

    }
}
