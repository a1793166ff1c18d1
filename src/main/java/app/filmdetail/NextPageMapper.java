/*
 * Turns one server response into a Paging page for the given page number, giving forward-only
 * paging.
 */
package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Function;
import androidx.paging.PagingSource;

public final class NextPageMapper implements Function {
    public final FilmsPagingSource owner;
    public final int page;

    public NextPageMapper(FilmsPagingSource owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final Object apply(Object value) {
        FilmsPagingSource owner = this.owner;
        int page = this.page;
        NextPrevList it = (NextPrevList) value;
        // prevKey is always null. nextKey is page + 1 only when the response has a next link, so
        // page 3 with a link gives 4, and without one gives null, which ends loading. The
        // MIN_VALUE counts mean the item totals are unknown.
        return new PagingSource.LoadResult.Page<>(it.getResults(), null, it.getNext() == null ? null : page + 1,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
