/*
 * Rebuilds the AllSerialsFragment's browse rows whenever the genres-and-collections data changes.
 * Nothing happens until both lists are non-null. Then the rows adapter is cleared and refilled in
 * a fixed order: first an "all films and series" row holding the first collection block, then a
 * header-less row whose single item is the whole genres list, and then, for each remaining
 * collection block, up to two genre rows followed by a "Подборки" row. ViewUtils.splitIntoParts
 * splits the collections according to the genre count.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CollectionsObserver implements Observer {
    public final AllSerialsFragment owner;

    public CollectionsObserver(AllSerialsFragment allSerialsFragment) {
        this.owner = allSerialsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AllSerialsFragment this$0 = this.owner;
        AllSerialsViewModel.AllSerialsData allSerialsData = (AllSerialsViewModel.AllSerialsData) obj;
        int i = AllSerialsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        List<SeasonView> genres = allSerialsData == null ? null : allSerialsData.getGenres();
        List<FilmsCollection> list = allSerialsData == null ? null : allSerialsData.getCollections();
        // A null data object, or either list being null, leaves the current rows untouched rather
        // than clearing them.
        if (genres != null && list != null) {
            this$0.getRowsAdapter().clear();
            ArrayList<List<FilmsCollection>> allSerials = ViewUtils.splitIntoParts(genres.size(), list);
            ArrayObjectAdapter rowsAdapter = this$0.getRowsAdapter();
            HeaderItem allHeader = new HeaderItem(-1L, "Все фильмы и сериалы");
            ArrayObjectAdapter allCollections = new ArrayObjectAdapter(this$0.getCollectionsPresenter());
            allCollections.addAll(0, allSerials.get(0));
            rowsAdapter.add(rowsAdapter.size(), new CollectionRow(allHeader, allCollections));
            ArrayObjectAdapter filterRows = this$0.getFilterRows();
            // Emptied first, so a repeated emission does not stack a second chip block.
            filterRows.clear();
            // The genres list is added as one item, not element by element, so this row holds
            // exactly one entry: the entire list.
            filterRows.add(filterRows.size(), genres);
            rowsAdapter.add(rowsAdapter.size(), new CollectionRow((HeaderItem) null, filterRows));
            // Example: four parts from splitIntoParts give size 3, so the loop runs for index 0, 1
            // and 2. It uses genres 0-1, 2-3 and 4-5 with collection parts 1, 2 and 3. With a
            // single part, size is 0 and no genre rows are added.
            int size = allSerials.size() - 1;
            if (size > 0) {
                int index = 0;
                // Each step adds two genre rows followed by the next block of collections
                while (true) {
                    int index2 = index + 1;
                    // Genres are consumed two per step, so this relies on genres holding at least
                    // 2 * index + 1 entries. The second genre of the pair is optional through
                    // getOrNull.
                    int genreIndex = index * 2;
                    HeaderItem genreHeader = new HeaderItem(-1L, genres.get(genreIndex).getName());
                    ArrayObjectAdapter genreItems = new ArrayObjectAdapter(this$0.getPresenterMap());
                    genreItems.addAll(0, genres.get(genreIndex).getTorrent());
                    SeasonView genre = genres.get(genreIndex);
                    // The label is set on the shared SeasonView object itself, and that same
                    // object becomes the last tile of its row, after all of its torrent items.
                    genre.setVisualName("Смотреть все");
                    genreItems.add(genre);
                    rowsAdapter.add(rowsAdapter.size(), new CollectionRow(genreHeader, genreItems));
                    SeasonView genreView = (SeasonView) CollectionsKt.getOrNull(genres, genreIndex + 1);
                    if (genreView != null) {
                        HeaderItem nextGenreHeader = new HeaderItem(-1L, genreView.getName());
                        ArrayObjectAdapter nextGenreItems = new ArrayObjectAdapter(this$0.getPresenterMap());
                        nextGenreItems.addAll(0, genreView.getTorrent());
                        genreView.setVisualName("Смотреть все");
                        nextGenreItems.add(nextGenreItems.size(), genreView);
                        rowsAdapter.add(rowsAdapter.size(), new CollectionRow(nextGenreHeader, nextGenreItems));
                    }
                    HeaderItem collectionsHeader = new HeaderItem(-1L, "Подборки");
                    ArrayObjectAdapter collectionItems = new ArrayObjectAdapter(this$0.getCollectionsPresenter());
                    collectionItems.addAll(0, allSerials.get(index2));
                    rowsAdapter.add(rowsAdapter.size(), new CollectionRow(collectionsHeader, collectionItems));
                    if (index2 < size) {
                        index = index2;
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
