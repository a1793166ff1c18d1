/*
 * Predicate that passes a NextPrevList only when its count is zero, so a page reporting 0 results
 * tests true and one reporting 3 tests false.
 */
package app.films.main;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultFilter implements Predicate {
    public static final EmptyResultFilter instance = new EmptyResultFilter();

    @Override
    public final boolean test(Object value) {
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(nextPrevList, "it");
        return nextPrevList.getCount() == 0;
    }
}
