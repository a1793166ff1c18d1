/*
 * Turns an Observable of errors into one that lets through at most its first five items, each
 * re-emitted ten seconds later on the computation scheduler, and then completes.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class TimedRetryTransformer implements Function {
  public static final TimedRetryTransformer INSTANCE = new TimedRetryTransformer();

  @Override
  public final Object apply(Object obj) {
    Observable errors = (Observable) obj;
    int index = LaunchActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(errors, "it");
    Observable retryCondition = errors.take(5L);
    TimeUnit unit = TimeUnit.SECONDS;
    Scheduler scheduler = Schedulers.computation();
    Objects.requireNonNull(unit, "unit is null");
    Objects.requireNonNull(scheduler, "scheduler is null");
    // The final false leaves delayError off, so an error from the source is passed on without
    // waiting for the delayed items.
    Observable delayed = retryCondition.delay(10L, unit, scheduler, false);
    return delayed;
  }
}
