/*
 * A shared error consumer that casts the received value to Throwable and otherwise discards it.
 */
package app.tv.login;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
