/*
 * Singleton Rx error handler whose accept ignores the Throwable, so a failure causes no reaction.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumerThree implements Consumer<Throwable> {
    public static final NoOpErrorConsumerThree INSTANCE = new NoOpErrorConsumerThree();

    @Override
    public final void accept(Throwable it) {

    }
}
