/*
 * Shared no-op consumer: accepting any value, an error included, has no effect.
 */
package app.filter;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreSubscriber implements Consumer {
  public static final ErrorIgnoreSubscriber INSTANCE = new ErrorIgnoreSubscriber();

  @Override
  public final void accept(Object o) {
  }
}
