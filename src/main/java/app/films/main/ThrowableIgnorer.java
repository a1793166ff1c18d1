/*
 * Consumer that casts each value to Throwable and drops it; exposed as one shared instance.
 */
package app.films.main;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnorer implements Consumer {
    public static final ThrowableIgnorer instance = new ThrowableIgnorer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
