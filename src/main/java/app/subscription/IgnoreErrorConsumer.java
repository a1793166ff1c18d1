package app.subscription;

/**
 * Swallows every error it receives without acting on it.
 */
public final class IgnoreErrorConsumer implements m.a.r.d {
  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  @Override
  public final void d(Object value) {
    Throwable error = (Throwable) value;
  }
}
