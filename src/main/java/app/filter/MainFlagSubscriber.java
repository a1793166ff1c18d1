package app.filter;

import innova.filmsclub.android.tv.ui.activity.MainActivity;

/**
 * Stateless, so one shared instance serves every subscription.
 */
public final class MainFlagSubscriber implements m.a.r.d {
  public static final MainFlagSubscriber INSTANCE = new MainFlagSubscriber();

  @Override
  public final void d(Object o) {
    // Only reads a static value; the emitted item is not used.
    int i = MainActivity.DEFAULT_VALUE;
  }
}
