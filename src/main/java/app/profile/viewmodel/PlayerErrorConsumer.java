/*
 * Casts each value it receives to Throwable and then ignores it; any other type throws
 * ClassCastException.
 */
package app.profile.viewmodel;

public final class PlayerErrorConsumer implements io.reactivex.functions.Consumer {
    public static final PlayerErrorConsumer INSTANCE = new PlayerErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
