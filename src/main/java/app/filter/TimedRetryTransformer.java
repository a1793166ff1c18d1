package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import p.m.c.j_2;

/**
 * Wraps the error stream so each failure is retried on a timed basis.
 */
public final class TimedRetryTransformer implements m.a.r.e {
  public static final TimedRetryTransformer INSTANCE = new TimedRetryTransformer();

  @Override
  public final Object apply(Object obj) {
    m.a.i_2 errors = (m.a.i_2) obj;
    int index = LaunchActivity.DEFAULT_INDEX;
    j_2.e(errors, "it");
    m.a.s.e.e.m_2 retryCondition = new m.a.s.e.e.m_2(errors, 5L);
    TimeUnit unit = TimeUnit.SECONDS;
    m.a.l_2 scheduler = m.a.v.a.a_5;
    Objects.requireNonNull(unit, "unit is null");
    Objects.requireNonNull(scheduler, "scheduler is null");
    // 10 with TimeUnit.SECONDS is a ten-second delay argument. The 5 goes to retryCondition;
    // changing either alters the retry timing.
    m.a.s.e.e.b delayed = new m.a.s.e.e.b(retryCondition, 10L, unit, scheduler, false);
    return delayed;
  }
}
