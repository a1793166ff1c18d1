package app.filter;

import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;

/**
 * Stateless, so one shared instance serves every subscription.
 */
public final class NoTariffErrorSubscriber implements m.a.r.d {
  public static final NoTariffErrorSubscriber INSTANCE = new NoTariffErrorSubscriber();

  @Override
  public final void d(Object o) {
    // Only reads the companion; the emitted item is not used.
    NoTariffActivity companion = NoTariffActivity.INSTANCE;
  }
}
