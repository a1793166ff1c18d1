package app.home;

/**
 * Error handler that drops every Throwable it receives without acting on it.
 */
public final class NoOpErrorConsumerThree implements m.a.r.d<Throwable> {
    public static final NoOpErrorConsumerThree INSTANCE = new NoOpErrorConsumerThree();

    @Override
    public final void d(Throwable it) {

    }
}
