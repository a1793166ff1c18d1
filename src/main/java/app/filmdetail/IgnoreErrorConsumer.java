/*
 * Consumer that discards anything it receives; used as the error handler for the similar-films
 * request.
 */
package app.filmdetail;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object throwable) {
    }
}
