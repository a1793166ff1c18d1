package app.filter;

import android.util.Log;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import p.m.c.j_2;

/**
 * Stateless, so one shared instance serves every subscription.
 */
public final class GenreErrorLogger implements m.a.r.d {
  public static final GenreErrorLogger INSTANCE = new GenreErrorLogger();

  @Override
  public final void d(Object o) {
    Throwable err = (Throwable) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    // Logs the genre-loading failure with the throwable under the "jojo" tag.
    Log.d("jojo", j_2.j("не взяли жанры ", err));
  }
}
