/*
 * Recolors a filter variant's checkbox background as its item view gains or loses focus, using
 * lightish_blue while focused and dark_filters otherwise.
 */
package app.filter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import innova.filmsclub.android.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTintListener implements View.OnFocusChangeListener {
  public final FilterVariantPresenter owner;
  public final View checkBoxView;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    FilterVariantPresenter presenter = owner;
    View checkBoxContainer = checkBoxView;
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    // The checkbox is looked up inside the view captured at construction, not the view passed to
    // the callback, and the null check throws if that layout has no varialtTv.
    AppCompatCheckBox checkBox = (AppCompatCheckBox) checkBoxContainer.findViewById(R.id.varialtTv);
    Intrinsics.checkNotNullExpressionValue(checkBox, "varialtTv");
    checkBox.setBackgroundTintList(ColorStateList.valueOf(checkBox.getContext().getColor(hasFocus ? R.color.lightish_blue : R.color.dark_filters)));
  }

  public FocusTintListener(FilterVariantPresenter filterVariantPresenter, View view) {
    this.owner = filterVariantPresenter;
    this.checkBoxView = view;
  }
}
