package app.profile.viewmodel;

public final class DeviceErrorConsumer implements m.a.r.d {
    public static final DeviceErrorConsumer INSTANCE = new DeviceErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
