/*
 * A shared error consumer that casts the value to Throwable and discards it.
 */
package app.tv.login;

import io.reactivex.functions.Consumer;

public final class ErrorSilentConsumer implements Consumer {
    public static final ErrorSilentConsumer INSTANCE = new ErrorSilentConsumer();

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
