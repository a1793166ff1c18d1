/*
 * Singleton Rx error consumer with an empty body, so errors are dropped.
 */
package app.player;

public final class IgnoreErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable it) {

    }
}
