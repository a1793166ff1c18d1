package app.films.home;

import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;

import java.util.List;

/**
 * The incoming list is not used. It is replaced by the result of getCollectionsCached on the view
 * model's api.
 */
public final class CollectionsMapper implements m.a.r.e {
    public final HomeViewModel owner;

    public CollectionsMapper(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        HomeViewModel homeViewModel = this.owner;
        List list = (List) obj;
        p.m.c.j_2.e(homeViewModel, "this$0");
        p.m.c.j_2.e(list, "it");
        return CollectionsCachedKt.getCollectionsCached(homeViewModel.api);
    }
}
