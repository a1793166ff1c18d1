/*
 * Stores one page of results in filmsData and updates the paging state: initialLoad becomes
 * whether a next page exists, loadingMore is cleared, and page advances by one.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class NextPrevPageConsumer implements Consumer {
    public final HomeViewModel owner;

    public NextPrevPageConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel homeViewModel = this.owner;
        NextPrevList nextPrevList = (NextPrevList) o;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        // setValue, unlike postValue, must be called on the main thread.
        homeViewModel.getFilmsData().setValue(nextPrevList.getResults());
        // Example: a page whose next link is null sets initialLoad to false.
        boolean hasNext = true;
        if (nextPrevList.getNext() == null) {
            hasNext = false;
        }
        homeViewModel.initialLoad = hasNext;
        homeViewModel.loadingMore = false;
        homeViewModel.page++;
    }
}
