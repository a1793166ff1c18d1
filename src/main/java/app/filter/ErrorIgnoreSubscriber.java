package app.filter;

/**
 * Stateless, so one shared instance serves every subscription.
 */
public final class ErrorIgnoreSubscriber implements m.a.r.d {
  public static final ErrorIgnoreSubscriber INSTANCE = new ErrorIgnoreSubscriber();

  /**
   * Accepts any emitted value and does nothing with it.
   */
  @Override
  public final void d(Object o) {
  }
}
