/*
 * Consumer that casts each value to Throwable and does nothing more; one shared instance.
 */
package app.films.main;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
