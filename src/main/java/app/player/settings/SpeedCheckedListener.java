/*
 * Radio-group handler in the player settings fragment that maps the checked button id to a
 * playback speed multiplier. It publishes that value as a float under player_speed in a fragment
 * result with the request key player_settings.
 */
package app.player.settings;

import android.widget.RadioGroup;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.fragment.player.settings.PlayerSettingsFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayerSettingsFragment $fragment;

    public SpeedCheckedListener(PlayerSettingsFragment playerSettingsFragment) {
        this.$fragment = playerSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        PlayerSettingsFragment this$0 = this.$fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A speed of 1.0 is the fallback for every id not listed below.
        float speed = 1.0f;
        switch (checkedId) {
            case R.id.rb_x0_5:
                speed = 0.5f;
                break;
            case R.id.rb_x0_75:
                speed = 0.75f;
                break;
            case R.id.rb_x1_25:
                speed = 1.25f;
                break;
            case R.id.rb_x2:
                speed = 2.0f;
                break;
        }
        // Example: checking rb_x0_75 sends 0.75f. Quality and speed share the same request key and
        // are told apart by their bundle keys.
        androidx.fragment.app.FragmentKt.setFragmentResult(this$0, "player_settings", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("player_speed", Float.valueOf(speed))}));
    }
}
