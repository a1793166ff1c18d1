/*
 * Shared INSTANCE that casts an incoming stream error to Throwable and takes no further action.
 */
package app.films.home;

import io.reactivex.functions.Consumer;

public final class ListErrorConsumer implements Consumer {
    public static final ListErrorConsumer INSTANCE = new ListErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
    }
}
