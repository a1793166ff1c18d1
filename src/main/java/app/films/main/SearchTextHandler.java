/*
 * Shows the first page of a search for the given text. When results exist, it clears the rows,
 * advances the page counter and stores the text as the current query. It then swaps the list
 * adapter's items through the diff callback and adds one row, headed with the words for search
 * result, backed by that adapter. A page with zero results leaves rows, page and query unchanged.
 */
package app.films.main;

import app.collections.CollectionRow;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextHandler implements Consumer {
    public final FilmsViewModel viewModel;
    public final String text;

    public SearchTextHandler(FilmsViewModel filmsViewModel, String text) {
        this.viewModel = filmsViewModel;
        this.text = text;
    }

    @Override
    public final void accept(Object value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        String text = this.text;
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        if (nextPrevList.getCount() != 0) {
            ArrayObjectAdapter adapter = filmsViewModel.adapter;
            adapter.clear();
            filmsViewModel.page++;
            // PagingScrollListener sends this stored text as the name parameter of later page
            // requests.
            filmsViewModel.searchQuery = text;
            ArrayObjectAdapter listAdapter = filmsViewModel.listAdapter;
            if (listAdapter != null) {
                listAdapter.setItems(nextPrevList.getResults(), filmsViewModel.diffCallback);
            }
            ArrayObjectAdapter adapter2 = filmsViewModel.adapter;
            HeaderItem headerItem = new HeaderItem(0L, "Результат поиска");
            ArrayObjectAdapter rowItems = filmsViewModel.listAdapter;
            // The row needs the list adapter, so a null one throws here even though the item
            // update above skipped it.
            Intrinsics.checkNotNull(rowItems);
            CollectionRow collectionRow = new CollectionRow(headerItem, rowItems);
            adapter2.add(adapter2.size(), collectionRow);
        }
    }
}
