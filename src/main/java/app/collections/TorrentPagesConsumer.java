/*
 * Handles one page of a collection's titles: it advances the owner's page counter, takes the title
 * count when present, and splits the title list into chunks of five. Each chunk becomes its own
 * row adapter, presented by collectionBannerPresenter, and is inserted just before the last row of
 * rowsAdapter. filmsRow is removed from rowsAdapter after each insert.
 */
package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import java.util.List;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TorrentPagesConsumer implements Consumer {
    public final CollectionsViewModel owner;

    public TorrentPagesConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void accept(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        FilmsCollection filmsCollection = (FilmsCollection) o;
        Intrinsics.checkNotNullParameter(collectionsViewModel, "this$0");
        // page advances before any null check, so it rises even when the answer carries no titles.
        collectionsViewModel.page++;
        // The header counts the collection's titles: this answer carries the count too, whichever answer comes first.
        if (filmsCollection.getTorrentCount() != null) collectionsViewModel.selectedIndex = filmsCollection.getTorrentCount();
        List<FilmsAllV21Serializer> torrent = filmsCollection.getTorrent();
        // Example: 12 titles give chunks of 5, 5 and 2, so three rows are added, and only the
        // first of them carries the count header.
        Iterable chunks = torrent == null ? null : CollectionsKt.chunked(torrent, 5);
        if (chunks != null) {
            int first = 1;
            for (Object next : (Iterable<Object>) chunks) {
                List list = (List) next;
                // Only the first chunk of rows gets a header
                HeaderItem header = first != 0
                        ? new HeaderItem(-1L, collectionsViewModel.selectedIndex + " сериалов")
                        : null;
                ArrayObjectAdapter filmsAdapter = new ArrayObjectAdapter(collectionsViewModel.collectionBannerPresenter);
                filmsAdapter.addAll(0, list);
                ArrayObjectAdapter rowsAdapter = collectionsViewModel.rowsAdapter;
                // Adding at size() - 1 keeps the last row at the bottom and puts the chunks in
                // arrival order, which requires rowsAdapter to be non-empty.
                rowsAdapter.add(rowsAdapter.size() - 1, new CollectionRow(header, filmsAdapter));
                collectionsViewModel.rowsAdapter.remove(collectionsViewModel.filmsRow);
                first = 0;
            }
        }
    }
}
