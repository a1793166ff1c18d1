/*
 * Shared consumer that drops whatever it receives; its only statement reads a static field of
 * MainActivity.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainFlagSubscriber implements Consumer {
  public static final MainFlagSubscriber INSTANCE = new MainFlagSubscriber();

  @Override
  public final void accept(Object o) {
    int i = MainActivity.DEFAULT_VALUE;
  }
}
