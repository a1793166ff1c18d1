/*
 * Shared consumer that ignores the value it receives; its only statement reads NoTariffActivity's
 * companion object.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import io.reactivex.functions.Consumer;

public final class NoTariffErrorSubscriber implements Consumer {
  public static final NoTariffErrorSubscriber INSTANCE = new NoTariffErrorSubscriber();

  @Override
  public final void accept(Object o) {
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
  }
}
