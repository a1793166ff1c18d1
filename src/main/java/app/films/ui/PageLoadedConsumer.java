package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import app.data.realm.ViewUtils;
import m.a.r.d;
import p.m.c.j_2;

/**
 * Handles a loaded page: sets isLoading true, logs the result count, then publishes the results.
 */
public final class PageLoadedConsumer implements d {
    public final FilmsViewModel owner;

    public PageLoadedConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void d(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        j_2.e(this$0, "this$0");
        // The flag is set before films receives the list.
        this$0.isLoading.l(Boolean.TRUE);
        ViewUtils.debug(this$0, j_2.j("ЗАПИСЕЙ = ", Integer.valueOf(nextPrevList.getResults().size())));
        this$0.films.l(nextPrevList.getResults());
    }
}
