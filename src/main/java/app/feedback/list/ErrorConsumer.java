package app.feedback.list;

public final class ErrorConsumer implements m.a.r.d {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    // Errors are ignored.
    @Override // m.a.r.d
    public final void d(Object obj) {
    }
}
