/*
 * Colours the stored view's tvTitle white while that view has focus and slate grey when it loses
 * focus.
 */
package app.filmdetail;

import android.view.View;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;

public final class TitleFocusListener implements android.view.View.OnFocusChangeListener {
    public final android.view.View view;

    public TitleFocusListener(View view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The colour is resolved with the stored view's context; the view argument is not used.
        android.view.View view1 = this.view;
        ((TextView) view1.findViewById(R.id.tvTitle))
                .setTextColor(view1.getContext().getColor(hasFocus ? R.color.white : R.color.slate_grey));
    }
}
