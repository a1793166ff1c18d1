/*
 * A shared error consumer: the value is cast to Throwable and dropped, with no other effect.
 */
package app.tv.login;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object t) {
        // A value that is not a Throwable throws ClassCastException.
        Throwable error = (Throwable) t;
        int i = BindDeviceFragment.DEFAULT_FLAGS;
    }
}
