/*
 * Focus handler for a view in PlayerSettingsFragment that calls hideSettings on the host activity
 * as soon as the view gains focus; losing focus does nothing.
 */
package app.player.settings;

import android.view.View;

import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.ui.fragment.player.settings.PlayerSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityFocusListener implements View.OnFocusChangeListener {
    public final PlayerSettingsFragment $fragment;

    public PlayerActivityFocusListener(PlayerSettingsFragment playerSettingsFragment) {
        this.$fragment = playerSettingsFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean isActive) {
        PlayerSettingsFragment this$0 = this.$fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The host must be a PlayerActivity and the fragment must be attached, otherwise
        // requireActivity or the cast throws.
        if (isActive) {
            ((PlayerActivity) this$0.requireActivity()).hideSettings();
        }
    }
}
