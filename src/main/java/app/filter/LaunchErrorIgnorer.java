package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

/**
 * Stateless, so one shared instance serves every subscription.
 */
public final class LaunchErrorIgnorer implements m.a.r.d {
  public static final LaunchErrorIgnorer INSTANCE = new LaunchErrorIgnorer();

  @Override
  public final void d(Object o) {
    // Only reads a static value; the emitted item is not used.
    int i = LaunchActivity.DEFAULT_INDEX;
  }
}
