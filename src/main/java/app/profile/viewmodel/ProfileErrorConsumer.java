/*
 * Shared consumer that casts its input to Throwable and takes no further action; other types throw
 * ClassCastException.
 */
package app.profile.viewmodel;

public final class ProfileErrorConsumer implements io.reactivex.functions.Consumer {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
