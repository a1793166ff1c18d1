/*
 * Posts each MobileGeneral it receives into the HomeViewModel's generalData. postValue may be
 * called from any thread and delivers on the main thread, and if several values are posted before
 * delivery, only the last one reaches observers.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral;

public final class GeneralConsumer implements Consumer {
    public final HomeViewModel owner;

    public GeneralConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel homeViewModel = this.owner;
        MobileGeneral mobileGeneral = (MobileGeneral) o;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        homeViewModel.getGeneralData().postValue(mobileGeneral);
    }
}
