/*
 * Applies one loaded page of watched items to the view model's filmsItems list and puts that list
 * into row 0 of the collections adapter. Page 1 clears the list. Later pages append after the
 * existing items, or go in front of a leading IWatchEmpty placeholder. serialsPage then advances
 * and loading ends. An empty list gets an IWatchEmpty placeholder with a plain title and text.
 */
package app.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import app.collections.CollectionRow;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class WatchedSerialsConsumer implements Consumer {
    public final CollectionsViewModel viewModel;

    public WatchedSerialsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        // The row is placed before the list is cleared and filled, so it wraps the same list
        // object that the steps below change.
        CollectionRow series = new CollectionRow(0L, new HeaderItem(-1L, viewModel.app.getString(R.string.i_watch)), viewModel.filmsItems);
        viewModel.getCollectionsAdapter().replace(0, series);
        if (viewModel.serialsPage == 1) {
            viewModel.filmsItems.clear();
        }

        // With 12 real items the page goes at index 12; with only a placeholder it goes at 0.
        int position = 0;
        if (viewModel.filmsItems.size() > 0) {
            Object object = viewModel.filmsItems.get(0);
            if (!(object instanceof IWatchEmpty)) {
                position = viewModel.filmsItems.size();
            }
        }

        viewModel.filmsItems.addAll(position, data.getResults());
        viewModel.serialsPage++;
        viewModel.setLoading(false);
        if (viewModel.filmsItems.size() == 0) {
            String emptyTitle = viewModel.app.getString(R.string.nothing_here_yet);
            Intrinsics.checkNotNullExpressionValue(emptyTitle, "app.getString(R.string.nothing_here_yet)");
            String emptyText = viewModel.app.getString(R.string.will_appear_here_your_serials);
            Intrinsics.checkNotNullExpressionValue(emptyText, "app.getString(R.string.will_appear_here_your_serials)");
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_iwatch,
                    emptyTitle, emptyText, R.string.watch_all
            );
            viewModel.filmsItems.add(viewModel.filmsItems.size(), placeholder);
        }
    }
}
