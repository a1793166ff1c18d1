package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import m.a.r.g;
import p.m.c.j_2;

/**
 * Same test as NonEmptyResultsPredicate: passes only pages with at least one result.
 */
public final class NonEmptyListPredicate implements g {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public final boolean d(Object obj) {
        NextPrevList nextPrevList = (NextPrevList) obj;
        j_2.e(nextPrevList, "it");
        return !nextPrevList.getResults().isEmpty();
    }
}
