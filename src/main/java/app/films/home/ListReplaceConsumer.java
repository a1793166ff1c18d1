/*
 * Posts each received list into the HomeViewModel's genresData. postValue works off the main
 * thread, and a later post made before delivery replaces an earlier one.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ListReplaceConsumer implements Consumer {
    public final HomeViewModel owner;

    public ListReplaceConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) o;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        homeViewModel.getGenresData().postValue(list);
    }
}
