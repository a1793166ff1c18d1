package app.films.home;

import java.util.List;

/**
 * Publishes the received list to collectionsData. It does not write to genresData or filmsData.
 */
public final class ListSetConsumer implements m.a.r.d {
    public final HomeViewModel owner;

    public ListSetConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void d(Object o) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) o;
        p.m.c.j_2.e(homeViewModel, "this$0");
        homeViewModel.collectionsData.l(list);
    }
}
