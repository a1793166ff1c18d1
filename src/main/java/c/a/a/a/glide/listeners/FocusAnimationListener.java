/*
 * Animates a view on focus changes: gaining focus plays scale_in, and losing it plays scale_out.
 * After the animation starts, the optional listener is told which view changed and its new focus
 * state. The animation is loaded with targetView's context but started on the view passed to
 * onFocusChange.
 */
package c.a.a.a.glide.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import innova.filmsclub.android.tv.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final View targetView;
    public final Function2 listener;

    public FocusAnimationListener(View targetView, Function2 listener) {
        this.targetView = targetView;
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Animation animation;
        View target = this.targetView;
        Function2 focusListener = this.listener;
        Intrinsics.checkNotNullParameter(target, "$this_animateFocus");
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.scale_in);
            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(\n                context,\n                innova.filmsclub.android.tv.R.anim.scale_in\n            )");
            view.startAnimation(animation);
            animation.setFillAfter(true);
        } else {
            animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.scale_out);
            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(\n                context,\n                innova.filmsclub.android.tv.R.anim.scale_out\n            )");
            view.startAnimation(animation);
            // With fill-after set, the view keeps the animation's end state instead of returning
            // to its original look once the animation finishes.
            animation.setFillAfter(true);
        }
        // The listener is optional: when it is null the callback is skipped, but the animation
        // still runs.
        if (focusListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            focusListener.invoke(view, Boolean.valueOf(hasFocus));
        }
    }

}
