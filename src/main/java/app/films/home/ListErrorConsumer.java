package app.films.home;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class ListErrorConsumer implements m.a.r.d {
    public static final ListErrorConsumer INSTANCE = new ListErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
