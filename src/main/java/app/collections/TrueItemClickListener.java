/*
 * Click handler that passes the description of the banner data captured at construction to the
 * presenter's openDescription callback.
 */
package app.collections;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class TrueItemClickListener implements View.OnClickListener {
    public final CollectionBannerPresenter owner;
    public final CollectionBannerData trueItem;

    public TrueItemClickListener(CollectionBannerPresenter collectionBannerPresenter, CollectionBannerData collectionBannerData) {
        this.owner = collectionBannerPresenter;
        this.trueItem = collectionBannerData;
    }

    @Override
    public final void onClick(View view) {
        CollectionBannerPresenter collectionBannerPresenter = this.owner;
        CollectionBannerData collectionBannerData = this.trueItem;
        Intrinsics.checkNotNullParameter(collectionBannerPresenter, "this$0");
        // Only the two captured objects are null-checked, and the description is passed as it is.
        Intrinsics.checkNotNullParameter(collectionBannerData, "$trueItem");
        collectionBannerPresenter.openDescription.invoke(collectionBannerData.description);
    }
}
