/*
 * Focus handler for one sort option. It asks the presenter to refresh the option's tint from two
 * inputs: the item's selected flag and the new focus state.
 */
package app.filter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.Presenter;

public final class ItemFocusListener implements View.OnFocusChangeListener {
  public final SortVariantPresenter owner;
  public final Presenter.ViewHolder viewHolder;
  public final FilterVariantData trueItem;

  @Override
  public final void onFocusChange(View view, boolean isFocused) {
    SortVariantPresenter presenter = owner;
    Presenter.ViewHolder holder = viewHolder;
    FilterVariantData item = trueItem;
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "$viewHolder");
    Intrinsics.checkNotNullParameter(item, "$trueItem");
    // selected is read when focus changes, not when the listener is built, so a toggle made after
    // binding, for example by TrueItemToggleListener, is reflected in the tint.
    presenter.updateTint(holder, item.selected, isFocused);
  }

  public ItemFocusListener(SortVariantPresenter sortVariantPresenter, Presenter.ViewHolder viewHolder, FilterVariantData trueItem) {
    this.owner = sortVariantPresenter;
    this.viewHolder = viewHolder;
    this.trueItem = trueItem;
  }
}
