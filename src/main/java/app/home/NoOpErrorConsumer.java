/*
 * Shared Rx error consumer that swallows every Throwable, so a failed stream gets no reaction.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Throwable it) {

    }
}
