package app.profile.viewmodel;

public final class SettingsErrorConsumer implements m.a.r.d {
    public static final SettingsErrorConsumer INSTANCE = new SettingsErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
