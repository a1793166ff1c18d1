/*
 * On a paging error, clears initialLoad and loadingMore on the HomeViewModel but leaves page
 * unchanged, so the page number that failed is still the current one.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PagingResetErrorConsumer implements Consumer {
    public final HomeViewModel owner;

    public PagingResetErrorConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel homeViewModel = this.owner;
        Throwable error = (Throwable) o;
        Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
        homeViewModel.initialLoad = false;
        homeViewModel.loadingMore = false;
    }
}
