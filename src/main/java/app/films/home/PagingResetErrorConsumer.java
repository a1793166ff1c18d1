package app.films.home;

/**
 * Clears both paging flags after a failed load. page is not advanced.
 */
public final class PagingResetErrorConsumer implements m.a.r.d {
    public final HomeViewModel owner;

    public PagingResetErrorConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void d(Object o) {
        HomeViewModel homeViewModel = this.owner;
        Throwable error = (Throwable) o;
        p.m.c.j_2.e(homeViewModel, "this$0");
        homeViewModel.initialLoad = false;
        homeViewModel.loadingMore = false;
    }
}
