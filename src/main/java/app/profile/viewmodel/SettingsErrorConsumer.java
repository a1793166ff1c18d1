/*
 * Shared consumer that casts each value to Throwable and otherwise ignores it; a non-Throwable
 * value throws ClassCastException.
 */
package app.profile.viewmodel;

public final class SettingsErrorConsumer implements io.reactivex.functions.Consumer {
    public static final SettingsErrorConsumer INSTANCE = new SettingsErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
