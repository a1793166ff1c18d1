package app.films.home;

import java.util.List;

/**
 * Publishes the received list to genresData, despite the class name. It does not write to
 * collectionsData.
 */
public final class ListReplaceConsumer implements m.a.r.d {
    public final HomeViewModel owner;

    public ListReplaceConsumer(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final void d(Object o) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) o;
        p.m.c.j_2.e(homeViewModel, "this$0");
        homeViewModel.genresData.l(list);
    }
}
