package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import j.o.j.c1;
import j.o.j.f;
import j.o.j.v0;
import m.a.m_2;
import m.a.q.b;
import p.m.c.j_2;

/**
 * Starts the next page load when the selected position nears the end of the grid.
 */
public final class LoadMoreListener implements f {
    public final FilterFragment fragment;

    public LoadMoreListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void a(v0.a viewHolder, Object obj, c1.b viewHolder2, Object obj2) {
        FilterFragment this$0 = this.fragment;
        int i = FilterFragment.DEFAULT_INDEX;
        j_2.e(this$0, "this$0");
        int loadedPosition = this$0.loadedPosition;
        // Request the next page once the selection is close to the end of the grid
        if (loadedPosition > 0 && loadedPosition > this$0.gridAdapter.d() - 3) {
            FilmsViewModel viewModel = this$0.getViewModel();
            PagedLoader<NextPrevList<FilmsAllV21Serializer>> pagedLoader = viewModel.pager;
            m_2 load;
            // No pager, or a null load, means no request.
            if (pagedLoader == null) {
                load = null;
            } else {
                load = pagedLoader.load();
            }
            if (load != null) {
                // Pages go through NonEmptyListPredicate before ResultsConsumer; errors go to
                // LoadErrorConsumer.
                b c = load.e(NonEmptyListPredicate.INSTANCE).d(new ResultsConsumer(viewModel), new LoadErrorConsumer(viewModel));
                // The subscription handle is kept in viewModel.disposables.
                viewModel.disposables.c(c);
            }
        }
    }
}
