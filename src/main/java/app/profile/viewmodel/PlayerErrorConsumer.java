package app.profile.viewmodel;

public final class PlayerErrorConsumer implements m.a.r.d {
    public static final PlayerErrorConsumer INSTANCE = new PlayerErrorConsumer();

    /**
     * Casts the argument to Throwable and discards it. Other types throw ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
