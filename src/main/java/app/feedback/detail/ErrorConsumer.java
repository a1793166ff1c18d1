/*
 * Shared no-op RxJava consumer, used as an error handler that discards every value it receives.
 */
package app.feedback.detail;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
    }
}
