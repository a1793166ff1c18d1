package c.a.a.a.glide.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import innova.filmsclub.android.tv.R;

import p.m.b.p_2;
import p.m.c.j_2;

/**
 * The animation is applied to the view passed to onFocusChange. targetView only supplies the
 * context for loading it.
 */
public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final View targetView;
    public final p_2 listener;

    public FocusAnimationListener(View targetView, p_2 listener) {
        this.targetView = targetView;
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Animation animation;
        View target = this.targetView;
        p_2 focusListener = this.listener;
        j_2.e(target, "$this_animateFocus");
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.scale_in);
            j_2.d(animation, "loadAnimation(\n                context,\n                innova.filmsclub.android.tv.R.anim.scale_in\n            )");
            view.startAnimation(animation);
            // Fill-after keeps the final scale in place once the animation ends, so a focused item
            // stays enlarged until it loses focus.
            animation.setFillAfter(true);
        } else {
            animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.scale_out);
            j_2.d(animation, "loadAnimation(\n                context,\n                innova.filmsclub.android.tv.R.anim.scale_out\n            )");
            view.startAnimation(animation);
            animation.setFillAfter(true);
        }
        // The listener is optional, and it is called after the animation has started.
        if (focusListener != null) {
            j_2.d(view, "view");
            focusListener.m(view, Boolean.valueOf(hasFocus));
        }
    }

}
