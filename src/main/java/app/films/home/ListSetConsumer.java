/*
 * Posts each received list into the HomeViewModel's collectionsData. postValue works from any
 * thread, and only the last value posted before delivery reaches observers.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ListSetConsumer implements Consumer {
    public final HomeViewModel owner;

    public ListSetConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) o;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        homeViewModel.getCollectionsData().postValue(list);
    }
}
