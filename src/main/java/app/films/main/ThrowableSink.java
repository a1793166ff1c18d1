/*
 * Casts each received value to Throwable and does nothing further; one static instance is
 * provided.
 */
package app.films.main;

import io.reactivex.functions.Consumer;

public final class ThrowableSink implements Consumer {
    public static final ThrowableSink instance = new ThrowableSink();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
