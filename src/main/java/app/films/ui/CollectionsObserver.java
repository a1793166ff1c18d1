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

/**
 * Rebuilds the all-serials rows once both genres and collections are present.
 */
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
        // If either part is null, including a null payload, nothing changes.
        if (genres != null && list != null) {
            this$0.getRowsAdapter().clear();
            ArrayList<List<FilmsCollection>> allSerials = ViewUtils.splitIntoParts(genres.size(), list);
            ArrayObjectAdapter arrayObjectAdapter = this$0.getRowsAdapter();
            // Fixed row order: an all-collections row first, then one row holding the genre list.
            HeaderItem headerItem = new HeaderItem(-1L, "Все фильмы и сериалы");
            ArrayObjectAdapter arrayObjectAdapter2 = new ArrayObjectAdapter(this$0.getCollectionsPresenter());
            arrayObjectAdapter2.addAll(0, allSerials.get(0));
            arrayObjectAdapter.add(arrayObjectAdapter.size(), new CollectionRow(headerItem, arrayObjectAdapter2));
            ArrayObjectAdapter arrayObjectAdapter3 = this$0.getRowsAdapter();
            ArrayObjectAdapter arrayObjectAdapter4 = this$0.getFilterRows();
            // Emptied first, so a repeated emission does not stack a second chip block.
            arrayObjectAdapter4.clear();
            arrayObjectAdapter4.add(arrayObjectAdapter4.size(), genres);
            arrayObjectAdapter3.add(arrayObjectAdapter3.size(), new CollectionRow((HeaderItem) null, arrayObjectAdapter4));
            // With 3 collection blocks the loop runs twice: genres 0 and 1 with block 1, then
            // genres 2 and 3 with block 2. With one block only the first two rows appear.
            int size = allSerials.size() - 1;
            if (size > 0) {
                int index = 0;
                // Each step adds two genre rows followed by the next block of collections
                while (true) {
                    int index2 = index + 1;
                    // genres must have an entry at index*2, or get() throws.
                    int genreIndex = index * 2;
                    ArrayObjectAdapter arrayObjectAdapter5 = this$0.getRowsAdapter();
                    HeaderItem headerItem2 = new HeaderItem(-1L, genres.get(genreIndex).getName());
                    ArrayObjectAdapter arrayObjectAdapter6 = new ArrayObjectAdapter(this$0.getPresenterMap());
                    arrayObjectAdapter6.addAll(0, genres.get(genreIndex).getTorrent());
                    SeasonView genre = genres.get(genreIndex);
                    // setVisualName changes the GenreView object itself, the same object held in
                    // genres.
                    genre.setVisualName("Смотреть все");
                    arrayObjectAdapter6.add(genre);
                    arrayObjectAdapter5.add(arrayObjectAdapter5.size(), new CollectionRow(headerItem2, arrayObjectAdapter6));
                    SeasonView genreView = (SeasonView) CollectionsKt.getOrNull(genres, genreIndex + 1);
                    // The second genre row is added only when a non-null genre comes back for
                    // index*2+1.
                    if (genreView != null) {
                        ArrayObjectAdapter arrayObjectAdapter7 = this$0.getRowsAdapter();
                        HeaderItem headerItem3 = new HeaderItem(-1L, genreView.getName());
                        ArrayObjectAdapter arrayObjectAdapter8 = new ArrayObjectAdapter(this$0.getPresenterMap());
                        arrayObjectAdapter8.addAll(0, genreView.getTorrent());
                        genreView.setVisualName("Смотреть все");
                        arrayObjectAdapter8.add(arrayObjectAdapter8.size(), genreView);
                        arrayObjectAdapter7.add(arrayObjectAdapter7.size(), new CollectionRow(headerItem3, arrayObjectAdapter8));
                    }
                    ArrayObjectAdapter arrayObjectAdapter9 = this$0.getRowsAdapter();
                    HeaderItem headerItem4 = new HeaderItem(-1L, "Подборки");
                    ArrayObjectAdapter arrayObjectAdapter10 = new ArrayObjectAdapter(this$0.getCollectionsPresenter());
                    arrayObjectAdapter10.addAll(0, allSerials.get(index2));
                    arrayObjectAdapter9.add(arrayObjectAdapter9.size(), new CollectionRow(headerItem4, arrayObjectAdapter10));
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
