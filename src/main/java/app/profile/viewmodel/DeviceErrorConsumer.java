/*
 * Casts each received value to Throwable and drops it without further action; non-Throwable values
 * throw ClassCastException.
 */
package app.profile.viewmodel;

public final class DeviceErrorConsumer implements io.reactivex.functions.Consumer {
    public static final DeviceErrorConsumer INSTANCE = new DeviceErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
