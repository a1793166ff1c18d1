package app.collections;

import java.util.List;

/**
 * Puts the received list into shimmerRow of the captured LoadingCollectionsViewModel.
 */
public final class ListAppendConsumer implements m.a.r.d {
    public final LoadingCollectionsViewModel owner;

    public ListAppendConsumer(LoadingCollectionsViewModel loadingCollectionsViewModel) {
        this.owner = loadingCollectionsViewModel;
    }

    @Override
    public final void d(Object o) {
        LoadingCollectionsViewModel loadingCollectionsViewModel = this.owner;
        List list = (List) o;
        p.m.c.j_2.e(loadingCollectionsViewModel, "this$0");
        j.o.j.c_2 shimmerRow = loadingCollectionsViewModel.shimmerRow;
        // The index comes from shimmerRow.d(), read at the moment of this call.
        shimmerRow.g(shimmerRow.d(), list);
    }
}
