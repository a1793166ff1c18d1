/*
 * Key handler for the player view that acts only while the glue's controls overlay is hidden;
 * while the overlay is shown it returns false, so keys go on to other handlers. On key-down, Back
 * calls the activity's onBackPressed and centre toggles play and pause. Right or left seek by
 * PlayerFragment.LONG_DELAY_MS unless a preroll is playing. After a centre, right or left press,
 * the fragment's glue gets a posted update and true is returned; key-up events and other keys
 * return false.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

public final class PlayerKeyListener implements android.view.View.OnKeyListener {
    public final PlayerFragment.PlayerGlue glue;
    public final PlayerFragment fragment;

    public PlayerKeyListener(PlayerFragment.PlayerGlue glue, PlayerFragment fragment) {
        this.glue = glue;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        PlayerFragment.PlayerGlue receiver = glue;
        PlayerFragment fragment = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean handled = false;
        if (!receiver.getHost().isControlsOverlayVisible()) {
            // The overlay check repeats the outer one; Back returns true right away and skips the
            // glue update.
            if (!receiver.getHost().isControlsOverlayVisible() && KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.requireActivity().onBackPressed();
                handled = true;
                return handled;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (receiver.isPlaying()) {
                    receiver.getPlayerAdapter().pause();
                } else {
                    receiver.getPlayerAdapter().play();
                }

                // fragment.glue is read separately from the listener's own glue and must be
                // non-null here, or the check throws.
                PlayerFragment.PlayerGlue glue = fragment.glue;
                kotlin.jvm.internal.Intrinsics.checkNotNull(glue);
                fragment.postGlueUpdate(glue);
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Forward target is capped by the duration only while it is above 0. With a step of
                // 10000, position 95000 and duration 100000, the target is 100000.
                long seekStep = PlayerFragment.LONG_DELAY_MS;

                // During a preroll no seek happens, but the update is still posted and the key is
                // still consumed.
                if (!fragment.isPrerollPlaying()) {
                    long forwardTarget = receiver.getDuration() > 0L ? Math.min(receiver.getDuration(), receiver.getCurrentPosition() + seekStep) :
                            seekStep + receiver.getCurrentPosition();
                    receiver.getPlayerAdapter().seekTo(forwardTarget);
                }

                PlayerFragment.PlayerGlue glue = fragment.glue;
                kotlin.jvm.internal.Intrinsics.checkNotNull(glue);
                fragment.postGlueUpdate(glue);
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                long seekStep2 = PlayerFragment.LONG_DELAY_MS;

                if (!fragment.isPrerollPlaying()) {
                    // Backward target never goes below 0. With a step of 10000 and position 3000,
                    // the target is 0.
                    long backwardTarget = Math.max(0L, receiver.getCurrentPosition() - seekStep2);
                    receiver.getPlayerAdapter().seekTo(backwardTarget);
                }

                PlayerFragment.PlayerGlue glue = fragment.glue;
                kotlin.jvm.internal.Intrinsics.checkNotNull(glue);
                fragment.postGlueUpdate(glue);
                handled = true;
            }
        }

        // Reached with false for key-up events, unhandled keys and any key while the overlay is
        // visible.
        return handled;

    }
}
