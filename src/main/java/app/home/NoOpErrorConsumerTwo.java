/*
 * Error consumer singleton with an empty accept, so any stream error given to it is discarded
 * silently.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumerTwo implements Consumer<Throwable> {
    public static final NoOpErrorConsumerTwo INSTANCE = new NoOpErrorConsumerTwo();

    @Override
    public final void accept(Throwable it) {

    }
}
