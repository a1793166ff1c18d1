package app.films.ui;

import m.a.r.d;

/**
 * Error handler that drops any throwable without logging it.
 */
public final class IgnoreErrorConsumer implements d {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void d(Object obj) {
    }
}
