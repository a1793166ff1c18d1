/*
 * Consumer that only casts each value to Throwable, with one shared static instance.
 */
package app.films.main;

import io.reactivex.functions.Consumer;

public final class ErrorSink implements Consumer {
    public static final ErrorSink instance = new ErrorSink();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
