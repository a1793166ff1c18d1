package app.profile.viewmodel;

public final class ApksErrorConsumer implements m.a.r.d {
    public static final ApksErrorConsumer INSTANCE = new ApksErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
