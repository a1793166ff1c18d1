/*
 * Function stage that ignores the genre list it receives, apart from a null check, and returns the
 * cached collections request on the owning HomeViewModel's api. Its input type matches
 * GenresMapper's output type, so the two stages can be chained.
 */
package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;

import java.util.List;

public final class CollectionsMapper implements Function<List<SeasonView>, Single<List<FilmsCollection>>> {
    public final HomeViewModel owner;

    public CollectionsMapper(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final Single<List<FilmsCollection>> apply(List<SeasonView> obj) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        return CollectionsCachedKt.getCollectionsCached(homeViewModel.api);
    }
}
