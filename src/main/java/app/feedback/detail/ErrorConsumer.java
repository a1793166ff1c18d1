package app.feedback.detail;

public final class ErrorConsumer implements m.a.r.d {
    /**
     * Shared single instance, since it holds no state between calls.
     */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    // Errors are ignored.
    @Override // m.a.r.d
    public final void d(Object obj) {
    }
}
