package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FavoriteCollection;

/**
 * Marks the item as favourite once adding succeeds. The returned FavoriteCollection is cast but
 * never read.
 */
public final class FavoriteAddedConsumer implements m.a.r.d {
    public final Object item;
    public final CollectionBannerPresenter owner;

    public FavoriteAddedConsumer(Object item, CollectionBannerPresenter collectionBannerPresenter) {
        this.item = item;
        this.owner = collectionBannerPresenter;
    }

    @Override
    public final void d(Object o) {
        Object item = this.item;
        CollectionBannerPresenter collectionBannerPresenter = this.owner;
        FavoriteCollection favoriteCollection = (FavoriteCollection) o;
        p.m.c.j_2.e(item, "$item");
        p.m.c.j_2.e(collectionBannerPresenter, "this$0");
        ((CollectionBannerData) item).isFavorite = true;
        collectionBannerPresenter.setFavorite.c(Boolean.TRUE);
    }
}
