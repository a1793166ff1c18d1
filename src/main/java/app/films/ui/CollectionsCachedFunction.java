package app.films.ui;

import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;
import m.a.r.e;
import p.m.c.j_2;

/**
 * Maps each Long tick to a fresh getCollectionsCached call on the view model's api.
 */
public final class CollectionsCachedFunction implements e {
    public final AllSerialsViewModel owner;

    public CollectionsCachedFunction(AllSerialsViewModel allSerialsViewModel) {
        this.owner = allSerialsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        AllSerialsViewModel this$0 = this.owner;
        Long it = (Long) obj;
        j_2.e(this$0, "this$0");
        // The tick value is checked for null but otherwise unused.
        j_2.e(it, "it");
        return CollectionsCachedKt.getCollectionsCached(this$0.api);
    }
}
