package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import java.util.List;

public final class TorrentPagesConsumer implements m.a.r.d {
    public final CollectionsViewModel owner;

    public TorrentPagesConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void d(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        FilmsCollection filmsCollection = (FilmsCollection) o;
        p.m.c.j_2.e(collectionsViewModel, "this$0");
        // page advances before the null check, so a response with no torrent list still counts as
        // a loaded page.
        collectionsViewModel.page++;
        List<FilmsAllV21Serializer> torrent = filmsCollection.getTorrent();
        // A null torrent list adds no rows.
        Iterable chunks = torrent == null ? null : p.i.f.d(torrent, 5);
        if (chunks != null) {
            int first = 1;
            for (Object next : (Iterable<Object>) chunks) {
                List list = (List) next;
                // Only the first chunk of rows gets a header
                j.o.j.t_2 header = first != 0
                        ? new j.o.j.t_2(-1L, k.c.a.a.a.v(new StringBuilder(), collectionsViewModel.selectedIndex, " сериалов"))
                        : null;
                // Each list gets its own adapter tied to the shared collectionBannerPresenter.
                j.o.j.c_2 filmsAdapter = new j.o.j.c_2(collectionsViewModel.collectionBannerPresenter);
                filmsAdapter.g(0, list);
                j.o.j.c_2 rowsAdapter = collectionsViewModel.rowsAdapter;
                rowsAdapter.e(rowsAdapter.d() - 1, new CollectionRow(header, filmsAdapter));
                // This runs once per list, after each new row is placed.
                collectionsViewModel.rowsAdapter.i(collectionsViewModel.filmsRow);
                first = 0;
            }
        }
    }
}
