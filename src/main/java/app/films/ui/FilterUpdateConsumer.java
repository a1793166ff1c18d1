package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter;
import m.a.r.d;
import p.m.c.j_2;

/**
 * Publishes each emitted filter to filterData. Any value that is not a MobileFilter fails the
 * cast.
 */
public final class FilterUpdateConsumer implements d {
    public final FilmsViewModel owner;

    public FilterUpdateConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void d(Object obj) {
        FilmsViewModel this$0 = this.owner;
        j_2.e(this$0, "this$0");
        this$0.filterData.l((MobileFilter) obj);
    }
}
