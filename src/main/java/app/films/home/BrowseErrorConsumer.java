package app.films.home;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class BrowseErrorConsumer implements m.a.r.d {
    public static final BrowseErrorConsumer INSTANCE = new BrowseErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
