package app.profile.viewmodel;

public final class ProfileErrorConsumer implements m.a.r.d {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
