package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral;

/**
 * Publishes the MobileGeneral result to generalData. Nothing else on the view model changes.
 */
public final class GeneralConsumer implements m.a.r.d {
    public final HomeViewModel owner;

    public GeneralConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void d(Object o) {
        HomeViewModel homeViewModel = this.owner;
        MobileGeneral mobileGeneral = (MobileGeneral) o;
        p.m.c.j_2.e(homeViewModel, "this$0");
        homeViewModel.generalData.l(mobileGeneral);
    }
}
