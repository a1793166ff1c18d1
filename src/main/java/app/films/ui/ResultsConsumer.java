package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import m.a.r.d;
import p.m.c.j_2;

/**
 * Publishes only the page's results list to films; the rest of the page is dropped.
 */
public final class ResultsConsumer implements d {
    public final FilmsViewModel owner;

    public ResultsConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void d(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        j_2.e(this$0, "this$0");
        this$0.films.l(nextPrevList.getResults());
    }
}
