/*
 * Flips the captured item's selected flag on each click; it does not refresh any view, so the tint
 * changes on a later refresh such as a focus change.
 */
package app.filter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TrueItemToggleListener implements View.OnClickListener {
  public final FilterVariantData trueItem;

  @Override
  public final void onClick(View view) {
    FilterVariantData item = trueItem;
    Intrinsics.checkNotNullParameter(item, "$trueItem");
    item.selected = !item.selected;
  }

  public TrueItemToggleListener(FilterVariantData filterVariantData) {
    this.trueItem = filterVariantData;
  }
}
