package app.subscription;

import innova.filmsclub.android.tv.network.NetworkErrorThrowable;
import p.m.b.Function0;
import p.m.c.Intrinsics;

public final class ErrorCallbackConsumer implements m.a.r.d {
  public final Function0 unknownErrorCallback;

  @Override
  public final void d(Object value) {
    Function0 unknownErrorCallback = this.unknownErrorCallback;
    Throwable error = (Throwable) value;
    Intrinsics.e(unknownErrorCallback, "$unknownErrorCallback");
    // NetworkErrorThrowable is left to other handling. Every other throwable fires the callback.
    if (!(error instanceof NetworkErrorThrowable)) {
      unknownErrorCallback.e();
    }
  }

  public ErrorCallbackConsumer(Function0 unknownErrorCallback) {
    this.unknownErrorCallback = unknownErrorCallback;
  }
}
