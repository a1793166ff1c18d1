/*
 * Appends a loaded search page to the view model's list adapter and advances its page counter.
 */
package app.films.main;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsAppender implements Consumer {
    public final FilmsViewModel viewModel;

    public SearchResultsAppender(FilmsViewModel filmsViewModel) {
        this.viewModel = filmsViewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        // The page number rises even when there is no list adapter, so the next request asks for
        // the following page either way.
        filmsViewModel.page++;
        ArrayObjectAdapter listAdapter = filmsViewModel.listAdapter;
        if (listAdapter != null) {
            ArrayList arrayList = new ArrayList();
            ArrayObjectAdapter currentAdapter = filmsViewModel.listAdapter;
            List list = null;
            if (currentAdapter != null) {
                list = currentAdapter.unmodifiableList();
            }
            Intrinsics.checkNotNull(list);
            // The current items are copied into a new list before the new page is added; for
            // example, 10 shown plus 10 received gives 20. setItems then compares old and new
            // contents through the diff callback.
            arrayList.addAll(list);
            arrayList.addAll(nextPrevList.getResults());
            listAdapter.setItems(arrayList, filmsViewModel.diffCallback);
        }
    }
}
