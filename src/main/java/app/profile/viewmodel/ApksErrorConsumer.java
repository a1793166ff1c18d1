/*
 * Casts each received value to Throwable and otherwise ignores it; a non-Throwable value throws
 * ClassCastException.
 */
package app.profile.viewmodel;

public final class ApksErrorConsumer implements io.reactivex.functions.Consumer {
    public static final ApksErrorConsumer INSTANCE = new ApksErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
