/*
 * When the favourite-removal request completes, clears isFavorite on the captured banner item and
 * calls setFavorite with FALSE, mirroring the add path.
 */
package app.collections;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRemovedAction implements Action {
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
        // The null checks run before the cast below, and item has to be a CollectionBannerData or
        // that cast throws.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(collectionBannerPresenter, "this$0");
        ((CollectionBannerData) item).isFavorite = false;
        collectionBannerPresenter.setFavorite.invoke(Boolean.FALSE);
    }
}
