/*
 * Click handler for one sort option that passes the option's text to the presenter's onSelect
 * callback.
 */
package app.filter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
  public final SortVariantPresenter owner;
  public final Object item;

  @Override
  public final void onClick(View view) {
    SortVariantPresenter presenter = owner;
    Object clickedItem = item;
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(clickedItem, "$item");
    // The stored item must be a FilterVariantData or the cast throws; onSelect is fetched on each
    // click, so whichever callback the presenter holds at that moment is used.
    presenter.getOnSelect().invoke(((FilterVariantData) clickedItem).text);
  }

  public ItemClickListener(SortVariantPresenter sortVariantPresenter, Object item) {
    this.owner = sortVariantPresenter;
    this.item = item;
  }
}
