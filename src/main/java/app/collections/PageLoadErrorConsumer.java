package app.collections;

/**
 * Stateless, so one shared INSTANCE is reused. The Throwable is cast and then not used further.
 */
public final class PageLoadErrorConsumer implements m.a.r.d {
    public static final PageLoadErrorConsumer INSTANCE = new PageLoadErrorConsumer();

    @Override
    public final void d(Object o) {
        Throwable error = (Throwable) o;
    }
}
