/*
 * Click handler for a banner's favourite toggle: it reads the item's current isFavorite flag and
 * starts either the presenter's delete request or its add request. The flag itself changes only
 * when the request succeeds, inside FavoriteRemovedAction or FavoriteAddedConsumer.
 */
package app.collections;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final Object item;
    public final CollectionBannerPresenter presenter;

    public FavoriteToggleListener(Object item, CollectionBannerPresenter presenter) {
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.item;
        CollectionBannerPresenter collectionBannerPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(collectionBannerPresenter, "this$0");
        // Clicks made before a response arrives still see the old flag, so they start the same
        // request again.
        if (((CollectionBannerData) item).isFavorite) {
            collectionBannerPresenter.deleteFavoriteCollection.invoke().subscribe(new FavoriteRemovedAction(item, collectionBannerPresenter), FavoriteAddErrorConsumer.INSTANCE);
        } else {
            collectionBannerPresenter.addFavoriteCollection.invoke().subscribe(new FavoriteAddedConsumer(item, collectionBannerPresenter), FavoriteRemoveErrorConsumer.INSTANCE);
        }
    }
}
