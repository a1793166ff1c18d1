/*
 * Item-selection listener that triggers next-page loads for the FilterFragment grid. On every
 * selection it records the fragment's selected position. When that position is near the grid's
 * end, it asks the view model's pager for a load and keeps only non-empty pages. Pages go to
 * ResultsConsumer and errors to LoadErrorConsumer, and the subscription is added to the view
 * model's disposables.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener implements BaseOnItemViewSelectedListener {
    public final FilterFragment fragment;

    public LoadMoreListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        FilterFragment this$0 = this.fragment;
        int i = FilterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The selected row is recorded first; row 0 is the filter buttons.
        this$0.loadedPosition = this$0.getSelectedPosition();
        int loadedPosition = this$0.loadedPosition;
        // Request the next page once the selection is close to the end of the grid
        if (loadedPosition > 0 && loadedPosition > this$0.gridAdapter.size() - 3) {
            FilmsViewModel viewModel = this$0.getViewModel();
            PagedLoader<NextPrevList<FilmsAllV21Serializer>> pagedLoader = viewModel.pager;
            Single load;
            if (pagedLoader == null) {
                load = null;
            } else {
                load = pagedLoader.load();
            }
            // A missing pager, or a null Single from load, skips the subscription, so nothing is
            // requested on that selection.
            if (load != null) {
                Disposable disposable = load.filter(NonEmptyListPredicate.INSTANCE).subscribe(new ResultsConsumer(viewModel), new LoadErrorConsumer(viewModel));
                viewModel.disposables.add(disposable);
            }
        }
    }
}
