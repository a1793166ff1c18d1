/*
 * Shared INSTANCE that casts a received stream error to Throwable and takes no other action.
 */
package app.collections;

import io.reactivex.functions.Consumer;

public final class FavoriteAddErrorConsumer implements Consumer {
    public static final FavoriteAddErrorConsumer INSTANCE = new FavoriteAddErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
    }
}
