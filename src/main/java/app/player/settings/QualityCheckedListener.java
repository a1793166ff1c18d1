/*
 * Radio-group handler in the player settings fragment that turns the checked button id into a
 * VideoQuality. It publishes the result as a fragment result under the request key
 * player_settings, with the quality's enum ordinal stored under player_quality.
 */
package app.player.settings;

import android.widget.RadioGroup;

import app.subscription.VideoQuality;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.fragment.player.settings.PlayerSettingsFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class QualityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayerSettingsFragment $fragment;

    public QualityCheckedListener(PlayerSettingsFragment playerSettingsFragment) {
        this.$fragment = playerSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        PlayerSettingsFragment this$0 = this.$fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any id not matched below, including an unexpected one, falls back to Q_1080.
        VideoQuality videoQuality = VideoQuality.Q_1080;
        switch (checkedId) {
            case R.id.rb2160:
                videoQuality = VideoQuality.Q_2160;
                break;
            case R.id.rb480:
                videoQuality = VideoQuality.Q_480;
                break;
            case R.id.rb720:
                videoQuality = VideoQuality.Q_720;
                break;
            case R.id.rbAuto:
                videoQuality = VideoQuality.Q_AUTO;
                break;
        }
        // The ordinal is what gets sent, so receivers decode by position, and reordering the
        // VideoQuality constants changes the meaning; for example, checking rb720 sends
        // Q_720.ordinal().
        androidx.fragment.app.FragmentKt.setFragmentResult(this$0, "player_settings", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("player_quality", Integer.valueOf(videoQuality.ordinal()))}));
    }
}
