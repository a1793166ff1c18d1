/*
 * Shared no-op RxJava consumer whose accept discards the emitted value, so nothing is done with a
 * result.
 */
package app.player;

public final class TimelineConsumer2 implements io.reactivex.functions.Consumer {
    public static final TimelineConsumer2 INSTANCE = new TimelineConsumer2();

    // The result is ignored.
    @Override
    public final void accept(Object obj) {
    }
}
