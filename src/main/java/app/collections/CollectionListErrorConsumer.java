/*
 * Shared INSTANCE that accepts a stream error, casts it to Throwable and does nothing more with
 * it.
 */
package app.collections;

import io.reactivex.functions.Consumer;

public final class CollectionListErrorConsumer implements Consumer {
    public static final CollectionListErrorConsumer INSTANCE = new CollectionListErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
    }
}
