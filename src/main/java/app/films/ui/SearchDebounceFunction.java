package app.films.ui;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.a.l_2;
import m.a.r.e;
import m.a.s.e.e.k_2;
import m.a.s.e.e.n_2;
import m.a.v.a;
import p.m.c.j_2;

/**
 * Maps every emitted list to a new 300 ms timer; the list contents are never read.
 */
public final class SearchDebounceFunction implements e {
    public static final SearchDebounceFunction INSTANCE = new SearchDebounceFunction();

    @Override
    public final Object apply(Object obj) {
        j_2.e((List) obj, "it");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        l_2 scheduler = a.a_5;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max keeps the delay non-negative; with 300 and 0 it is 300 ms.
        n_2 timer = new n_2(Math.max(300L, 0L), unit, scheduler);
        return new k_2<>(timer, null);
    }
}
