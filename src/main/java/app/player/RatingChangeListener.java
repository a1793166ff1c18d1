/*
 * Posts each rating bar change into the view model's mutableSelectedSeason, truncated to an int so
 * 3.5 becomes 3; the fromUser flag is ignored.
 */
package app.player;

import android.widget.RatingBar;

public final class RatingChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {
    public final PlayerFragment fragment;

    public RatingChangeListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");
        receiver.getViewModel().getMutableSelectedSeason().postValue((int) rating);
    }
}
