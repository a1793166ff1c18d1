package app.filmdetail;

/**
 * A shared, stateless consumer that discards what it receives, so a failed request stays silent.
 */
public final class IgnoreErrorConsumer implements m.a.r.d {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void d(Object throwable) {
    }
}
