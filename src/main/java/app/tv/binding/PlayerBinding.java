/*
 * Plain holder, not a data binding, for a player screen's root layout, player view, player
 * container and title text; the constructor copies its arguments into public final fields and does
 * nothing else.
 */
package app.tv.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerBinding {
    public final PlayerView playerView;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final FrameLayout playerContainer;

    public PlayerBinding(ConstraintLayout rootLayout2, PlayerView playerView2, FrameLayout playerContainer2, ConstraintLayout includeSwitchRoot, AppCompatTextView titleText2) {
        this.rootLayout = rootLayout2;
        this.playerView = playerView2;
        this.playerContainer = playerContainer2;
        this.titleText = titleText2;
    }
}
