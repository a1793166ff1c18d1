/*
 * A second singleton error consumer that likewise discards each Throwable it receives.
 */
package app.player;

public final class IgnoreErrorConsumerB implements io.reactivex.functions.Consumer<Throwable> {
    public static final IgnoreErrorConsumerB INSTANCE = new IgnoreErrorConsumerB();

    @Override
    public final void accept(Throwable it) {

    }
}
