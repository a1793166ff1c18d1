package app.home;

/**
 * Error handler that drops every Throwable it receives without acting on it.
 */
public final class NoOpErrorConsumerTwo implements m.a.r.d<Throwable> {
    public static final NoOpErrorConsumerTwo INSTANCE = new NoOpErrorConsumerTwo();

    @Override
    public final void d(Throwable it) {

    }
}
