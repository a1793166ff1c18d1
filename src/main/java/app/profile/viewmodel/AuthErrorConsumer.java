/*
 * Shared consumer that casts each value to Throwable and does nothing further; other types throw
 * ClassCastException.
 */
package app.profile.viewmodel;

public final class AuthErrorConsumer implements io.reactivex.functions.Consumer {
    public static final AuthErrorConsumer INSTANCE = new AuthErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
