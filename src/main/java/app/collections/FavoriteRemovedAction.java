package app.collections;

/**
 * Runs after the delete completes. It clears the item's flag, then pushes FALSE to setFavorite.
 */
public final class FavoriteRemovedAction implements m.a.r.a {
    public final Object item;
    public final CollectionBannerPresenter owner;

    public FavoriteRemovedAction(Object item, CollectionBannerPresenter collectionBannerPresenter) {
        this.item = item;
        this.owner = collectionBannerPresenter;
    }

    @Override
    public final void run() {
        Object item = this.item;
        CollectionBannerPresenter collectionBannerPresenter = this.owner;
        p.m.c.j_2.e(item, "$item");
        p.m.c.j_2.e(collectionBannerPresenter, "this$0");
        ((CollectionBannerData) item).isFavorite = false;
        collectionBannerPresenter.setFavorite.c(Boolean.FALSE);
    }
}
