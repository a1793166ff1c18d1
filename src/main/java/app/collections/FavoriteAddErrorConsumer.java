package app.collections;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class FavoriteAddErrorConsumer implements m.a.r.d {
    public static final FavoriteAddErrorConsumer INSTANCE = new FavoriteAddErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
