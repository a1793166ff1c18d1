package app.home;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

/**
 * Sets hasMoreFavorites to true only when the response carries a non-null next link.
 */
public final class SerialsHasNextConsumer implements m.a.r.d {
    public final CollectionsViewModel viewModel;

    public SerialsHasNextConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        p.m.c.j_2.e(viewModel, "this$0");

        viewModel.hasMoreFavorites = data.getNext() != null;
    }
}
