package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import m.a.r.g;
import p.m.c.j_2;

/**
 * True when a page has at least one result, so empty pages are held back.
 */
public final class NonEmptyResultsPredicate implements g {
    public static final NonEmptyResultsPredicate INSTANCE = new NonEmptyResultsPredicate();

    @Override
    public final boolean d(Object obj) {
        NextPrevList list = (NextPrevList) obj;
        j_2.e(list, "list");
        return !list.getResults().isEmpty();
    }
}
