/*
 * Shared stateless error handler that debug-logs the received throwable under the jojo tag after a
 * fixed Russian prefix, which differs from the one CollectionErrorLogger uses.
 */
package app.filter;

import android.util.Log;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class GenreErrorLogger implements Consumer {
  public static final GenreErrorLogger INSTANCE = new GenreErrorLogger();

  @Override
  public final void accept(Object o) {
    Throwable err = (Throwable) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    Log.d("jojo", Intrinsics.stringPlus("не взяли жанры ", err));
  }
}
