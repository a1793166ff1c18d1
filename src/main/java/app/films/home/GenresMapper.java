/*
 * Function stage that takes a MobileGeneral, checks only that it is not null, and returns the
 * cached genres request on the owning HomeViewModel's api. Its output type is CollectionsMapper's
 * input type, so the two stages can be chained one after the other.
 */
package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral;
import innova.filmsclub.android.tv.network.cached.GenresCachedKt;

public final class GenresMapper implements Function<MobileGeneral, Single<List<SeasonView>>> {
    public final HomeViewModel owner;

    public GenresMapper(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final Single<List<SeasonView>> apply(MobileGeneral obj) {
        HomeViewModel homeViewModel = this.owner;
        MobileGeneral mobileGeneral = (MobileGeneral) obj;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        Intrinsics.checkNotNullParameter(mobileGeneral, "it");
        return GenresCachedKt.getGenresCached(homeViewModel.api);
    }
}
