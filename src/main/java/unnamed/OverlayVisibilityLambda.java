/*
 * Three Boolean observers for PlayerFragment, chosen by kind. Kind 0 acts only on an exact false:
 * it sets limitStream in Settings and calls the activity's onBackPressed. Kind 1 applies the value
 * to the overlay group, then arranges the buttons and focus. Kind 2 sets the rating button to the
 * opposite of the value. Kinds 1 and 2 ignore null.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import app.player.PlayerFragment;
import app.data.realm.ViewUtils;

import innova.filmsclub.android.tv.utils.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayVisibilityLambda extends Lambda implements Function1 {

    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0 :
                // The setting is written before onBackPressed, so it is already stored when the
                // screen is left.
                if (Intrinsics.areEqual((Boolean) argument, Boolean.FALSE)) {
                    Settings.INSTANCE.setLimitStream(true);
                    ((PlayerFragment) owner).requireActivity().onBackPressed();
                }
                return kotlin.Unit.INSTANCE;
            case 2 :
                Boolean bool = (Boolean) argument;
                if (bool != null) {
                    PlayerFragment fragment = (PlayerFragment) owner;
                    boolean overlayVisible = bool;
                    // The flag is inverted here: true hides the rating button and false shows it.
                    ViewUtils.setViewVisible(PlayerFragment.ratingButtonOf(fragment), !overlayVisible);
                }
                return kotlin.Unit.INSTANCE;
            case 1 :
                Boolean bool2 = (Boolean) argument;
                if (bool2 != null) {
                    PlayerFragment fragment2 = (PlayerFragment) owner;
                    boolean overlayVisible2 = bool2;
                    Object value = fragment2.overlayGroup.getValue();
                    ViewUtils.setGroupVisible((Group) value, overlayVisible2);
                    // For a movie, the next button and the timer text get visibility 8 on every
                    // call, and focus goes to the continue button. For other content, focus goes
                    // to the next button. Focus moves only when the value is true.
                    if (Intrinsics.areEqual(fragment2.getViewModel().isMovie().getValue(), Boolean.TRUE)) {
                        Object value2 = fragment2.nextButton.getValue();
                        ((AppCompatButton) value2).setVisibility(8);
                        TextView textView = fragment2.getTimerTextView();
                        // getTimerTextView can return null; the timer text is then skipped and the
                        // remaining steps still run.
                        if (textView != null) {
                            textView.setVisibility(8);
                        }
                        if (overlayVisible2) {
                            Object value3 = fragment2.continueButton.getValue();
                            ((AppCompatButton) value3).requestFocus();
                        }
                    } else if (overlayVisible2) {
                        Object value4 = fragment2.nextButton.getValue();
                        ((AppCompatButton) value4).requestFocus();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public OverlayVisibilityLambda(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
