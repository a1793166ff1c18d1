/*
 * Loads further search pages as the user moves through the result row. When a selected film is
 * near the end of the view model's list adapter, it cancels any pending page request and asks the
 * api for the next page of the current query. SearchResultsAppender appends the answer and
 * advances the page, while ErrorSink receives failures.
 */
package app.films.main;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;

import java.util.Collections;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PagingScrollListener implements OnItemViewSelectedListener {
    public final SearchFragment fragment;

    public PagingScrollListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row rowItem) {
        SearchFragment searchFragment = this.fragment;
        Row row = (Row) rowItem;
        int i = SearchFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // Only film items count, and only while the view model's loaded flag is false and a list
        // adapter exists; other selections are ignored.
        if ((item instanceof FilmsAllV21Serializer) && !searchFragment.getViewModel().loaded && searchFragment.getViewModel().listAdapter != null) {
            ArrayObjectAdapter listAdapter = searchFragment.getViewModel().listAdapter;
            Intrinsics.checkNotNull(listAdapter);
            // With 20 items the check below needs an index above 15, so selecting index 16 to 19
            // starts a load.
            int indexOf = listAdapter.unmodifiableList().indexOf(item);
            ArrayObjectAdapter currentAdapter = searchFragment.getViewModel().listAdapter;
            Intrinsics.checkNotNull(currentAdapter);
            // Request the next page once the item is among the last five of the list.
            if (indexOf > currentAdapter.size() - 5) {
                FilmsViewModel viewModel = searchFragment.getViewModel();
                viewModel.loaded = false;
                Disposable disposable = viewModel.disposable;
                if (disposable != null) {
                    // Disposing the previous subscription drops a page request still in flight, so
                    // an older request cannot append its page after this one starts.
                    disposable.dispose();
                }
                Api.Companion companion = Api.Companion;
                Api api = viewModel.api;
                Pair[] pairs = new Pair[3];
                Integer page = viewModel.page;
                pairs[0] = new Pair<>("page", page);
                Integer pageSize = 10;
                pairs[1] = new Pair<>("page_size", pageSize);
                String searchQuery = viewModel.searchQuery;
                pairs[2] = new Pair<>("name", searchQuery);
                // The page number and the name query both come from the view model. Only a
                // successful answer advances the page, so after a failure the next request asks
                // for the same page again.
                viewModel.disposable = companion.request(api.mobileFilms(MapsKt.hashMapOf(pairs))).subscribe(new SearchResultsAppender(viewModel), ErrorSink.instance);
            }
        }
    }
}
