/*
 * Appends each list it receives to the end of the owning LoadingCollectionsViewModel's shimmerRow,
 * keeping the items from earlier calls.
 */
package app.collections;

import java.util.List;
import androidx.leanback.widget.ArrayObjectAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ListAppendConsumer implements Consumer {
    public final LoadingCollectionsViewModel owner;

    public ListAppendConsumer(LoadingCollectionsViewModel loadingCollectionsViewModel) {
        this.owner = loadingCollectionsViewModel;
    }

    @Override
    public final void accept(Object o) {
        LoadingCollectionsViewModel loadingCollectionsViewModel = this.owner;
        List list = (List) o;
        Intrinsics.checkNotNullParameter(loadingCollectionsViewModel, "this$0");
        // Batches stack in arrival order: a first list of 10 fills positions 0–9, and a second
        // list of 5 goes to positions 10–14.
        ArrayObjectAdapter shimmerRow = loadingCollectionsViewModel.shimmerRow;
        // The index comes from shimmerRow.size(), read at the moment of this call.
        shimmerRow.addAll(shimmerRow.size(), list);
    }
}
