/*
 * Rx consumer for a NextPrevList page that sets the view model's hasMoreCollections flag: true
 * when the page has a next link, false when getNext() is null. An item that is not a NextPrevList
 * fails the cast.
 */
package app.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class CollectionsHasNextConsumer implements Consumer {
    public final CollectionsViewModel viewModel;

    public CollectionsHasNextConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        viewModel.hasMoreCollections = data.getNext() != null;
    }
}
