package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral;
import innova.filmsclub.android.tv.network.cached.GenresCachedKt;

/**
 * The incoming MobileGeneral is not used. It is replaced by the result of getGenresCached on the
 * view model's api.
 */
public final class GenresMapper implements m.a.r.e {
    public final HomeViewModel owner;

    public GenresMapper(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        HomeViewModel homeViewModel = this.owner;
        MobileGeneral mobileGeneral = (MobileGeneral) obj;
        p.m.c.j_2.e(homeViewModel, "this$0");
        p.m.c.j_2.e(mobileGeneral, "it");
        return GenresCachedKt.getGenresCached(homeViewModel.api);
    }
}
