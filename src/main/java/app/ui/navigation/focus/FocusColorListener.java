/*
 * Focus listener for a navigation item binding that recolors both its icon and its title on every
 * focus change, using colors resolved from the binding root's context.
 */
package app.ui.navigation.focus;

import android.view.View;

import app.tv.binding.NavigationItemBinding;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;


import kotlin.jvm.internal.Intrinsics;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final NavigationItemBinding binding;

    public FocusColorListener(NavigationItemBinding navigationItemBinding) {
        this.binding = navigationItemBinding;
    }

    // Icon and title turn white while the item has focus and dimmed white otherwise.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NavigationItemBinding navigationItemBinding = this.binding;
        int i = NavigationOpenableFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(navigationItemBinding, "$b");
        // Icon tint and title color share the same choice from hasFocus, so both switch together;
        // for example, losing focus sets both to white30.
        navigationItemBinding.iconButton.setColorFilter(navigationItemBinding.getRoot().getContext().getColor(hasFocus ? R.color.white : R.color.white30));
        navigationItemBinding.titleView.setTextColor(navigationItemBinding.getRoot().getContext().getColor(hasFocus ? R.color.white : R.color.white30));
    }
}
