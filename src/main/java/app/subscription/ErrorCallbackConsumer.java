/*
 * Rx error consumer that calls the unknown-error callback only for errors that are not
 * NetworkErrorThrowable. Errors of that type are dropped here without invoking anything.
 */
package app.subscription;

import innova.filmsclub.android.tv.network.NetworkErrorThrowable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer implements Consumer {
  public final Function0 unknownErrorCallback;

  @Override
  public final void accept(Object value) {
    Function0 unknownErrorCallback = this.unknownErrorCallback;
    Throwable error = (Throwable) value;
    Intrinsics.checkNotNullParameter(unknownErrorCallback, "$unknownErrorCallback");
    if (!(error instanceof NetworkErrorThrowable)) {
      unknownErrorCallback.invoke();
    }
  }

  public ErrorCallbackConsumer(Function0 unknownErrorCallback) {
    this.unknownErrorCallback = unknownErrorCallback;
  }
}
