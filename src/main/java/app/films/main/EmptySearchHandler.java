/*
 * Rebuilds the view model's rows for a search with no hits. It clears the row adapter and the
 * shared list adapter, then refills the list adapter with at most ten received items plus one
 * blank FilmsCollection. Finally it adds one row showing that list under a header saying the
 * search found nothing but something interesting was picked.
 */
package app.films.main;

import app.collections.CollectionRow;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmptySearchHandler implements Consumer {
    public final FilmsViewModel viewModel;

    public EmptySearchHandler(FilmsViewModel filmsViewModel) {
        this.viewModel = filmsViewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        ArrayObjectAdapter adapter = filmsViewModel.adapter;
        adapter.clear();
        ArrayObjectAdapter listAdapter = filmsViewModel.listAdapter;
        if (listAdapter != null) {
            listAdapter.clear();
        }
        ArrayObjectAdapter listAdapter2 = filmsViewModel.listAdapter;
        if (listAdapter2 != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // take caps the fill at ten, so a list of 25 items leaves 10 in the adapter and a list
            // of 4 leaves 4.
            listAdapter2.addAll(0, CollectionsKt.take(list, 10));
        }
        ArrayObjectAdapter listAdapter3 = filmsViewModel.listAdapter;
        if (listAdapter3 != null) {
            FilmsCollection filmsCollection = new FilmsCollection();
            // The blank FilmsCollection is added at index size() after the fill, so it ends up
            // last.
            listAdapter3.add(listAdapter3.size(), filmsCollection);
        }
        ArrayObjectAdapter adapter2 = filmsViewModel.adapter;
        HeaderItem headerItem = new HeaderItem(0L, "К сожалению поиск не дал результатов, но мы подобрали для вас что-то интересное");
        ArrayObjectAdapter rowItems = filmsViewModel.listAdapter;
        // Unlike the null-guarded steps above, the row cannot be built without a list adapter, so
        // a null one throws here.
        Intrinsics.checkNotNull(rowItems);
        CollectionRow collectionRow = new CollectionRow(headerItem, rowItems);
        adapter2.add(adapter2.size(), collectionRow);
    }
}
