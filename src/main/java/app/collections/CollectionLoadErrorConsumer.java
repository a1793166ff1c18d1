package app.collections;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class CollectionLoadErrorConsumer implements m.a.r.d {
    public static final CollectionLoadErrorConsumer INSTANCE = new CollectionLoadErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
