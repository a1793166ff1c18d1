package app.home;

/**
 * Error handler that drops every Throwable it receives without acting on it.
 */
public final class NoOpErrorConsumer implements m.a.r.d<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void d(Throwable it) {

    }
}
