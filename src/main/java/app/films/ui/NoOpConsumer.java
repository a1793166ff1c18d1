package app.films.ui;

import m.a.r.d;

/**
 * Accepts any value and does nothing. It serves as a placeholder handler.
 */
public final class NoOpConsumer implements d {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void d(Object obj) {
    }
}
