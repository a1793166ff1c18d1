/*
 * On a successful add-to-favourites response, marks the captured banner item as favourite and
 * calls the presenter's setFavorite with TRUE, so the model flag and the presenter are updated
 * together.
 */
package app.collections;

import innova.filmsclub.android.tv.network.backmodels.base.FavoriteCollection;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddedConsumer implements Consumer {
    public final Object item;
    public final CollectionBannerPresenter owner;

    public FavoriteAddedConsumer(Object item, CollectionBannerPresenter collectionBannerPresenter) {
        this.item = item;
        this.owner = collectionBannerPresenter;
    }

    @Override
    public final void accept(Object o) {
        Object item = this.item;
        CollectionBannerPresenter collectionBannerPresenter = this.owner;
        FavoriteCollection favoriteCollection = (FavoriteCollection) o;
        // item must be a CollectionBannerData, or the cast that follows throws ClassCastException
        // after these null checks pass.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(collectionBannerPresenter, "this$0");
        ((CollectionBannerData) item).isFavorite = true;
        collectionBannerPresenter.setFavorite.invoke(Boolean.TRUE);
    }
}
