/*
 * Receives a list of collections, drops the one whose slug matches the view model's current slug,
 * and appends the rest to the end of collectionsRow. It then wraps collectionsRow in a new
 * CollectionRow that replaces the last row of rowsAdapter, so rowsAdapter must hold at least one
 * row.
 */
package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class CollectionRemovalConsumer implements Consumer {
    public final CollectionsViewModel owner;

    public CollectionRemovalConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void accept(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        List list = (List) o;
        Intrinsics.checkNotNullParameter(collectionsViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Only the first matching entry is found. If none matches, current stays null and nothing
        // is removed, and Intrinsics.areEqual treats two null slugs as equal.
        Iterator it = list.iterator();
        Object current;
        // Finds the collection currently shown so it is left out of the related list
        while (true) {
            if (!it.hasNext()) {
                current = null;
                break;
            }
            current = it.next();
            if (Intrinsics.areEqual(((FilmsCollection) current).getSlug(), collectionsViewModel.getSlug())) {
                break;
            }
        }
        FilmsCollection filmsCollection = (FilmsCollection) current;
        ArrayObjectAdapter collectionsRow = collectionsViewModel.collectionsRow;
        int size = collectionsRow.size();
        // toMutableList copies the list, so the incoming list is left untouched. For example, [a,
        // b, c] with b's slug currently shown appends [a, c] after any existing items.
        List mutableList = CollectionsKt.toMutableList((Collection) list);
        TypeIntrinsics.asMutableCollection(mutableList).remove(filmsCollection);
        collectionsRow.addAll(size, mutableList);
        // Always the last row (film rows are inserted before it), id 2 with a constant header. The banner row uses 0.
        collectionsViewModel.rowsAdapter.replace(collectionsViewModel.rowsAdapter.size() - 1, new CollectionRow(2L, new HeaderItem(-1L, "Подборки"), collectionsViewModel.collectionsRow));
    }
}
