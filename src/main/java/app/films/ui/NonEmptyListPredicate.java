/*
 * Stateless test that passes a NextPrevList only when its results list is non-empty.
 * LoadMoreListener filters next-page loads with it, so empty pages never reach ResultsConsumer.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyListPredicate implements Predicate {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public final boolean test(Object obj) {
        NextPrevList nextPrevList = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(nextPrevList, "it");
        return !nextPrevList.getResults().isEmpty();
    }
}
