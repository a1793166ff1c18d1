package app.home;

import app.collections.CollectionRow;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

/**
 * Handles one page of watched serials by setting row 0 of collectionsAdapter and adding the
 * results to filmsItems.
 */
public final class WatchedSerialsConsumer implements m.a.r.d {
    public final CollectionsViewModel viewModel;

    public WatchedSerialsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        p.m.c.j_2.e(viewModel, "this$0");

        // Row 0 is rebuilt and set on every page, before filmsItems is cleared or filled.
        CollectionRow series = new CollectionRow(0L, new j.o.j.t_2(-1L, viewModel.app.getString(R.string.i_watch)), viewModel.filmsItems);
        j.o.j.c_2 collections = viewModel.collectionsAdapter;
        collections.j(0, series);
        // Page 1 starts a fresh list, so earlier items are removed first.
        if (viewModel.serialsPage == 1) {
            viewModel.filmsItems.h();
        }

        // Results go at the end, unless an IWatchEmpty placeholder is first; then they go at index
        // 0, ahead of it.
        int position = 0;
        if (viewModel.filmsItems.d() > 0) {
            Object object = viewModel.filmsItems.a(0);
            if (!(object instanceof IWatchEmpty)) {
                position = viewModel.filmsItems.d();
            }
        }

        j.o.j.c_2 filmsItems = viewModel.filmsItems;
        filmsItems.g(position, data.getResults());
        viewModel.serialsPage++;
        viewModel.loading = false;
        // Only an empty list gets the "nothing here yet" placeholder, which is then its only
        // entry.
        if (viewModel.filmsItems.d() == 0) {
            j.o.j.c_2 items = viewModel.filmsItems;
            String emptyTitle = viewModel.app.getString(R.string.nothing_here_yet);
            p.m.c.j_2.d(emptyTitle, "app.getString(R.string.nothing_here_yet)");
            String emptyText = viewModel.app.getString(R.string.will_appear_here_your_serials);
            p.m.c.j_2.d(emptyText, "app.getString(R.string.will_appear_here_your_serials)");
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_iwatch,
                    emptyTitle, emptyText, R.string.watch_all
            );
            items.e(items.d.size(), placeholder);
        }
    }
}
