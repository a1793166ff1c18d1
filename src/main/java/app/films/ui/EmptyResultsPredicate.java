package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import m.a.r.g;
import p.m.c.j_2;

/**
 * True when a page has no results. It matches exactly the pages NonEmptyResultsPredicate rejects.
 */
public final class EmptyResultsPredicate implements g {
    public static final EmptyResultsPredicate INSTANCE = new EmptyResultsPredicate();

    @Override
    public final boolean d(Object obj) {
        NextPrevList list = (NextPrevList) obj;
        j_2.e(list, "list");
        return list.getResults().isEmpty();
    }
}
