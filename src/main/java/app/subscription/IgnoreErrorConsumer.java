/*
 * Shared Rx error consumer that accepts any throwable and does nothing with it, so the error is
 * swallowed.
 */
package app.subscription;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  @Override
  public final void accept(Object value) {
    Throwable error = (Throwable) value;
  }
}
