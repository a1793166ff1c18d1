/*
 * Shared no-op RxJava consumer, used as an error handler that discards every value it receives.
 */
package app.feedback.list;

public final class ErrorConsumer2 implements io.reactivex.functions.Consumer {
    public static final ErrorConsumer2 INSTANCE = new ErrorConsumer2();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
    }
}
