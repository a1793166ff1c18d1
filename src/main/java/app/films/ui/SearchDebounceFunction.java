/*
 * Ignores the list it receives and returns a Single that emits 0L after 300 ms on the computation
 * scheduler. Chaining it therefore holds back the next step by that interval.
 */
package app.films.ui;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class SearchDebounceFunction implements Function<List<?>, Single<Long>> {
    public static final SearchDebounceFunction INSTANCE = new SearchDebounceFunction();

    @Override
    public final Single<Long> apply(List<?> obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max(300L, 0L) is always 300. The timer completes after its one emission, so
        // singleOrError yields that single value.
        Observable<Long> timer = Observable.timer(Math.max(300L, 0L), unit, scheduler);
        return timer.singleOrError();
    }
}
