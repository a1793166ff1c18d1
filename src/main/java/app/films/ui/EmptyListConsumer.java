package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import app.data.realm.ViewUtils;
import m.a.r.d;
import p.m.c.j_2;

/**
 * Handles a page with no records: logs it, then raises both flags.
 */
public final class EmptyListConsumer implements d {
    public final FilmsViewModel owner;

    public EmptyListConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void d(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        j_2.e(this$0, "this$0");
        ViewUtils.debug(this$0, "ЗАПИСЕЙ = НЕТ");
        // isLoading is set to true before isEmpty, also on this empty path.
        this$0.isLoading.l(Boolean.TRUE);
        this$0.isEmpty.l(Boolean.TRUE);
    }
}
