/*
 * Maps each incoming Long to the collections request that CollectionsCachedKt builds from the
 * owning AllSerialsViewModel's api. The Long value itself is only null-checked, never read.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionsCachedFunction implements Function<Long, Single<List<FilmsCollection>>> {
    public final AllSerialsViewModel owner;

    public CollectionsCachedFunction(AllSerialsViewModel allSerialsViewModel) {
        this.owner = allSerialsViewModel;
    }

    @Override
    public final Single<List<FilmsCollection>> apply(Long obj) {
        AllSerialsViewModel this$0 = this.owner;
        Long it = (Long) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The request is built on each apply call from the view model's api field as it is at that
        // moment.
        return CollectionsCachedKt.getCollectionsCached(this$0.api);
    }
}
