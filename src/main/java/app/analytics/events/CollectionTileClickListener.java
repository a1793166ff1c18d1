/*
 * Forwards a click on a collection tile to the owning CollectionCardPresenter. It reads the click
 * callback through getClick and invokes it with the collection captured at construction.
 */
package app.analytics.events;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionTileClickListener implements View.OnClickListener {
    public final CollectionCardPresenter owner;
    public final FilmsCollection collection;

    public CollectionTileClickListener(CollectionCardPresenter owner, FilmsCollection trueItem) {
        this.owner = owner;
        this.collection = trueItem;
    }

    @Override
    public final void onClick(View it) {
        CollectionCardPresenter owner = this.owner;
        FilmsCollection collection = this.collection;
        // A null owner or collection throws here, so the callback never sees a null collection.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(collection, "$trueItem");
        owner.getClick().invoke(collection);
    }
}
