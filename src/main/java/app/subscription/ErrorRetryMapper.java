/*
 * Rx mapping function that turns a failure into a boolean result or passes it on. Non-network
 * errors are thrown out of apply itself, while network errors become a Single whose value or error
 * depends on the HTTP code.
 */
package app.subscription;

import innova.filmsclub.android.tv.network.NetworkErrorThrowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorRetryMapper implements Function<Throwable, SingleSource<Boolean>> {
  public static final ErrorRetryMapper INSTANCE = new ErrorRetryMapper();

  @Override
  public final SingleSource<Boolean> apply(Throwable value) {
    Throwable error = (Throwable)value;
    Intrinsics.checkNotNullParameter(error, "error");
    if (!(error instanceof NetworkErrorThrowable)) {
      // Rethrows the original throwable unchanged
      throw sneakyThrow(error);
    } else {
      // 401 maps to false, 403 and 406 to true, any other code stays an error
      Single result;
      // The default branch stands before case 406, but switch matches by value, so 406 still
      // reaches its own case, which is last and needs no break.
      switch (((NetworkErrorThrowable)error).getCode()) {
        case 401:
          result = Single.just(Boolean.FALSE);
          break;
        case 403:
          result = Single.just(Boolean.TRUE);
          break;
        default:
          result = Single.error(error);
          break;
        case 406:
          result = Single.just(Boolean.TRUE);
      }

      return result;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
