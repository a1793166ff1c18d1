package app.filter;

import android.view.View;

import p.m.c.j_2;

/**
 * Keeps the item tint in step with both focus and selection.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
  public final SortVariantPresenter owner;
  public final j.o.j.v0.a viewHolder;
  public final FilterVariantData trueItem;

  @Override
  public final void onFocusChange(View view, boolean isFocused) {
    SortVariantPresenter presenter = owner;
    j.o.j.v0.a holder = viewHolder;
    FilterVariantData item = trueItem;
    j_2.e(presenter, "this$0");
    j_2.e(holder, "$viewHolder");
    j_2.e(item, "$trueItem");
    // Reads selected at event time, so a toggle made since binding is reflected. Both flags go to
    // updateTint, so neither state alone decides the tint.
    presenter.updateTint(holder, item.selected, isFocused);
  }

  public ItemFocusListener(SortVariantPresenter sortVariantPresenter, j.o.j.v0.a viewHolder, FilterVariantData trueItem) {
    this.owner = sortVariantPresenter;
    this.viewHolder = viewHolder;
    this.trueItem = trueItem;
  }
}
