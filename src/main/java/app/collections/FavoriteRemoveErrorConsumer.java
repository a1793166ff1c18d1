package app.collections;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class FavoriteRemoveErrorConsumer implements m.a.r.d {
    public static final FavoriteRemoveErrorConsumer INSTANCE = new FavoriteRemoveErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
