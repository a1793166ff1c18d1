/*
 * Forwards a click on a collection to the owning CollectionPresenter by invoking its click
 * callback with the collection captured at construction. The presenter's callback, not this
 * listener, decides what the click does.
 */
package app.analytics.events;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionClickListener implements View.OnClickListener {
    public final CollectionPresenter owner;
    public final FilmsCollection collection;

    public CollectionClickListener(CollectionPresenter owner, FilmsCollection trueItem) {
        this.owner = owner;
        this.collection = trueItem;
    }

    @Override
    public final void onClick(View it) {
        CollectionPresenter owner = this.owner;
        FilmsCollection collection = this.collection;
        // A null owner or collection throws before the callback is reached.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(collection, "$trueItem");
        owner.click.invoke(collection);
    }
}
