package app.collections;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class CollectionListErrorConsumer implements m.a.r.d {
    public static final CollectionListErrorConsumer INSTANCE = new CollectionListErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
