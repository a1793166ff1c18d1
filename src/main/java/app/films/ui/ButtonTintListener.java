/*
 * Tints a button's background when its focus changes. On gaining focus the tint comes from
 * focusColorRes; on losing it the tint comes from unfocusColorRes, or is cleared when that is
 * null. The tint goes on the shapeableImageView3 child when the button view holds one, otherwise
 * on the button view itself. The view passed to onFocusChange is not used.
 */
package app.films.ui;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import innova.filmsclub.android.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonTintListener implements View.OnFocusChangeListener {
    public final View buttonView;
    public final int focusColorRes;
    /**
     * Optional; null means that losing focus removes the tint instead of setting one.
     */
    public final Integer unfocusColorRes;

    public ButtonTintListener(
            View buttonView,
            int focusColorRes,
            Integer unfocusColorRes
    ) {
        this.buttonView = buttonView;
        this.focusColorRes = focusColorRes;
        this.unfocusColorRes = unfocusColorRes;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        View buttonView = this.buttonView;
        int focusColorRes = this.focusColorRes;
        Integer unfocusColorRes = this.unfocusColorRes;

        Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
        // Check if the shapeableImageView3 exists within the layout before changing its background
        ConstraintLayout shapeableImageView = buttonView.findViewById(R.id.shapeableImageView3);
        View targetView = shapeableImageView != null ? shapeableImageView : buttonView;

        ColorStateList colorStateList = hasFocus
                ? ColorStateList.valueOf(buttonView.getContext().getColor(focusColorRes))
                : unfocusColorRes != null
                ? ColorStateList.valueOf(buttonView.getContext().getColor(unfocusColorRes))
                : null;


        targetView.setBackgroundTintList(colorStateList);

    }
}
