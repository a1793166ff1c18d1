package app.subscription;

import innova.filmsclub.android.tv.network.NetworkErrorThrowable;
import p.m.c.Intrinsics;

public final class ErrorRetryMapper implements m.a.r.e {
  public static final ErrorRetryMapper INSTANCE = new ErrorRetryMapper();

  @Override
  public final Object apply(Object value) {
    Throwable error = (Throwable)value;
    Intrinsics.e(error, "error");
    if (!(error instanceof NetworkErrorThrowable)) {
      // Rethrows the original throwable unchanged
      throw sneakyThrow(error);
    } else {
      // 401 maps to false, 403 and 406 to true, any other code stays an error
      m.a.m_2 result;
      switch (((NetworkErrorThrowable)error).getCode()) {
        case 401:
          result = m.a.m_2.g(Boolean.FALSE);
          break;
        case 403:
          result = m.a.m_2.g(Boolean.TRUE);
          break;
        // Placing default ahead of case 406 changes nothing, because 406 still matches its own
        // case.
        default:
          result = new m.a.s.e.f.e<>(new m.a.s.b.a.h<>(error));
          break;
        case 406:
          result = m.a.m_2.g(Boolean.TRUE);
      }

      return result;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
