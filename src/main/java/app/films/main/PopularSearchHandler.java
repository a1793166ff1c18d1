/*
 * Replaces every row with one row of popular titles. The received page's results go into a fresh
 * card adapter, and that row is added under a header meaning popular options.
 */
package app.films.main;

import app.analytics.events.ContentCardPresenter;
import app.collections.CollectionRow;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PopularSearchHandler implements Consumer {
    public final FilmsViewModel viewModel;

    public PopularSearchHandler(FilmsViewModel filmsViewModel) {
        this.viewModel = filmsViewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        ArrayObjectAdapter adapter = filmsViewModel.adapter;
        adapter.clear();
        // A new adapter is built on each call, so this row stays apart from the view model's list
        // adapter that search paging reuses.
        ArrayObjectAdapter popularItems = new ArrayObjectAdapter(new ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.MAIN_NEW));
        popularItems.addAll(0, nextPrevList.getResults());
        ArrayObjectAdapter adapter2 = filmsViewModel.adapter;
        CollectionRow collectionRow = new CollectionRow(new HeaderItem(0L, "Популярные варианты"), popularItems);
        adapter2.add(adapter2.size(), collectionRow);
    }
}
