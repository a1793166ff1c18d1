/*
 * Applies the view model's preinitedGenre once filter data arrives; the emitted MobileFilter
 * itself is not read. The view model builds a filter for that genre and installs it as
 * currentFilter, and the pager gets a new FilmsPageQuery. Then the fragment updates its buttons,
 * marks its filter actions expanded, refreshes its items and asks the view model to refresh.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements Observer {
    public final FilterFragment fragment;

    public FilterObserver(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MobileFilter it = (MobileFilter) obj;
        FilterFragment this$0 = this.fragment;
        int i = FilterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FilmsViewModel viewModel = this$0.getViewModel();
        String str = viewModel.preinitedGenre;
        if (str != null) {
            // A null preinitedGenre falls through to the uninitialized-property exception below,
            // so the genre must be set before this observer receives a value.
            MobileFilter c = viewModel.filterFor(str);
            Intrinsics.checkNotNullParameter(c, "<set-?>");
            viewModel.currentFilter = c;
            PagedLoader<NextPrevList<FilmsAllV21Serializer>> pagedLoader = viewModel.pager;
            if (pagedLoader != null) {
                // The page factory is replaced before the view model refresh below, so the pager
                // already holds the new FilmsPageQuery when refresh runs.
                pagedLoader.pageFactory = new FilmsPageQuery(viewModel);
            }
            this$0.updateButtons();
            this$0.filterActions.expanded = true;
            this$0.refreshItems();
            this$0.getViewModel().refresh();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preinitedGenre");
        throw null;
    }
}
