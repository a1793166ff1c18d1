/*
 * Stateless test that passes a NextPrevList only when its results list is empty, the opposite of
 * NonEmptyResultsPredicate. One shared instance serves every caller.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultsPredicate implements Predicate {
    public static final EmptyResultsPredicate INSTANCE = new EmptyResultsPredicate();

    @Override
    public final boolean test(Object obj) {
        NextPrevList list = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        return list.getResults().isEmpty();
    }
}
