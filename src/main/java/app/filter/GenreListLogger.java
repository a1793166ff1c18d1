/*
 * Shared consumer that ignores the value it receives; its only statement reads a static field of
 * LaunchActivity.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import io.reactivex.functions.Consumer;

public final class GenreListLogger implements Consumer {
  public static final GenreListLogger INSTANCE = new GenreListLogger();

  @Override
  public final void accept(Object o) {
    int i = LaunchActivity.DEFAULT_INDEX;
  }
}
