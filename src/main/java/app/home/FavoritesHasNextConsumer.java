package app.home;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

/**
 * Sets hasMoreSerials to true only when the response carries a non-null next link.
 */
public final class FavoritesHasNextConsumer implements m.a.r.d {
    public final CollectionsViewModel viewModel;

    public FavoritesHasNextConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        p.m.c.j_2.e(viewModel, "this$0");

        viewModel.hasMoreSerials = data.getNext() != null;
    }
}
