/*
 * Opens the player's quality settings panel when the watched view gains focus, and does nothing
 * when it loses focus. It reads the fragment's selected quality, quality list, playback speed and
 * the player data's highest available quality. It then makes the activity rows focusable, starts a
 * delayed transition on the root layout, and shows, focuses and fills the settings view.
 */
package app.player;

import android.view.View;

import app.subscription.VideoQuality;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.ui.custom.PlayerSettingsView;

import java.util.ArrayList;

public final class QualityFocusListener implements android.view.View.OnFocusChangeListener {
    public final PlayerFragment fragment;

    public QualityFocusListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");

        if (hasFocus) {
            PlayerActivity activity = receiver.getPlayerActivity();
            VideoQuality quality = receiver.selectedQuality;
            ArrayList<VideoQuality> qualities = receiver.qualityList;
            float speed = receiver.playbackSpeed;
            // This is null when the view model has no player data yet; the panel then gets a null
            // highest quality.
            String url = receiver.getViewModel().getPlayerData() == null ? null : receiver.getViewModel().getPlayerData().getMaxAvailableQuality();

            // A null selected quality or quality list throws here, before any view is changed.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quality, "playQuality");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qualities, "qualityList");

            activity.setRowsFocusable(true);

            PlayerSettingsView settings = activity.findViewById(R.id.settings);

            androidx.transition.TransitionManager.beginDelayedTransition(activity.getRootLayout(), null);

            // The panel is made visible and focused before bindQualityData gives it the current
            // quality, quality list, highest available quality and playback speed.
            settings.setVisibility(View.VISIBLE);
            settings.requestFocus();
            settings.bindQualityData(new PlayerQualityData(quality, qualities, url), speed);
        }
    }
}
