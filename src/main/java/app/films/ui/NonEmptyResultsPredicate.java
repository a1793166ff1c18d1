/*
 * Stateless test that passes a NextPrevList only when its results are non-empty, the complement of
 * EmptyResultsPredicate. A single shared instance is used.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyResultsPredicate implements Predicate {
    public static final NonEmptyResultsPredicate INSTANCE = new NonEmptyResultsPredicate();

    @Override
    public final boolean test(Object obj) {
        NextPrevList list = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        return !list.getResults().isEmpty();
    }
}
