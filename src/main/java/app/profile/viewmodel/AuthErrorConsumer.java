package app.profile.viewmodel;

public final class AuthErrorConsumer implements m.a.r.d {
    public static final AuthErrorConsumer INSTANCE = new AuthErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
