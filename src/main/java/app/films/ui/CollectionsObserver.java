package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.GenreView;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import j.o.j.c_2;
import j.o.j.t_2;
import j.p.b0;
import p.i.f;
import p.m.c.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the all-serials rows once both genres and collections are present.
 */
public final class CollectionsObserver implements b0 {
    public final AllSerialsFragment owner;

    public CollectionsObserver(AllSerialsFragment allSerialsFragment) {
        this.owner = allSerialsFragment;
    }

    @Override
    public final void a(Object obj) {
        AllSerialsFragment this$0 = this.owner;
        AllSerialsViewModel.AllSerialsData allSerialsData = (AllSerialsViewModel.AllSerialsData) obj;
        int i = AllSerialsFragment.DEFAULT_INDEX;
        j_2.e(this$0, "this$0");
        List<GenreView> genres = allSerialsData == null ? null : allSerialsData.genres;
        List<FilmsCollection> list = allSerialsData == null ? null : allSerialsData.collections;
        // If either part is null, including a null payload, nothing changes.
        if (genres != null && list != null) {
            this$0.rowsAdapter.h();
            ArrayList<List<FilmsCollection>> allSerials = ViewUtils.splitIntoParts(genres.size(), list);
            c_2 arrayObjectAdapter = this$0.rowsAdapter;
            // Fixed row order: an all-collections row first, then one row holding the genre list.
            t_2 headerItem = new t_2(-1L, "Все фильмы и сериалы");
            c_2 arrayObjectAdapter2 = new c_2(this$0.collectionsPresenter);
            arrayObjectAdapter2.g(0, allSerials.get(0));
            arrayObjectAdapter.e(arrayObjectAdapter.d.size(), new CollectionRow(headerItem, arrayObjectAdapter2));
            c_2 arrayObjectAdapter3 = this$0.rowsAdapter;
            c_2 arrayObjectAdapter4 = this$0.filterRows;
            arrayObjectAdapter4.e(arrayObjectAdapter4.d.size(), genres);
            arrayObjectAdapter3.e(arrayObjectAdapter3.d.size(), new CollectionRow((t_2) null, arrayObjectAdapter4));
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
                    c_2 arrayObjectAdapter5 = this$0.rowsAdapter;
                    t_2 headerItem2 = new t_2(-1L, genres.get(genreIndex).getName());
                    c_2 arrayObjectAdapter6 = new c_2(this$0.presenterMap);
                    arrayObjectAdapter6.g(0, genres.get(genreIndex).getTorrent());
                    GenreView genre = genres.get(genreIndex);
                    // setVisualName changes the GenreView object itself, the same object held in
                    // genres.
                    genre.setVisualName("Смотреть все");
                    arrayObjectAdapter6.f(genre);
                    arrayObjectAdapter5.e(arrayObjectAdapter5.d.size(), new CollectionRow(headerItem2, arrayObjectAdapter6));
                    GenreView genreView = (GenreView) f.o(genres, genreIndex + 1);
                    // The second genre row is added only when a non-null genre comes back for
                    // index*2+1.
                    if (genreView != null) {
                        c_2 arrayObjectAdapter7 = this$0.rowsAdapter;
                        t_2 headerItem3 = new t_2(-1L, genreView.getName());
                        c_2 arrayObjectAdapter8 = new c_2(this$0.presenterMap);
                        arrayObjectAdapter8.g(0, genreView.getTorrent());
                        genreView.setVisualName("Смотреть все");
                        arrayObjectAdapter8.e(arrayObjectAdapter8.d.size(), genreView);
                        arrayObjectAdapter7.e(arrayObjectAdapter7.d.size(), new CollectionRow(headerItem3, arrayObjectAdapter8));
                    }
                    c_2 arrayObjectAdapter9 = this$0.rowsAdapter;
                    t_2 headerItem4 = new t_2(-1L, "Подборки");
                    c_2 arrayObjectAdapter10 = new c_2(this$0.collectionsPresenter);
                    arrayObjectAdapter10.g(0, allSerials.get(index2));
                    arrayObjectAdapter9.e(arrayObjectAdapter9.d.size(), new CollectionRow(headerItem4, arrayObjectAdapter10));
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
