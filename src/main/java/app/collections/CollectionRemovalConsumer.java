package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import java.util.Iterator;
import java.util.List;

/**
 * Fills the related-collections row from the list, leaving out the entry whose slug matches this
 * view model.
 */
public final class CollectionRemovalConsumer implements m.a.r.d {
    public final CollectionsViewModel owner;

    public CollectionRemovalConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void d(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        List list = (List) o;
        p.m.c.j_2.e(collectionsViewModel, "this$0");
        p.m.c.j_2.d(list, "it");
        Iterator it = list.iterator();
        Object current;
        // Finds the collection currently shown so it is left out of the related list
        while (true) {
            if (!it.hasNext()) {
                // If no slug matches, current stays null and no collection is singled out for
                // removal.
                current = null;
                break;
            }
            current = it.next();
            if (p.m.c.j_2.a(((FilmsCollection) current).getSlug(), collectionsViewModel.getSlug())) {
                // The loop stops at the first match, so only that one object is passed to remove.
                break;
            }
        }
        FilmsCollection filmsCollection = (FilmsCollection) current;
        j.o.j.c_2 collectionsRow = collectionsViewModel.collectionsRow;
        // The position is read before the insert, so the new entries go where the row ended up to
        // this point.
        int size = collectionsRow.d();
        List mutableList = p.i.f.I(list);
        p.m.c.y.a(mutableList).remove(filmsCollection);
        collectionsRow.g(size, mutableList);
        // Fixed position and id 2 with a constant header. The banner row uses 0.
        collectionsViewModel.rowsAdapter.j(2, new CollectionRow(2L, new j.o.j.t_2(-1L, "Подборки"), collectionsViewModel.collectionsRow));
    }
}
