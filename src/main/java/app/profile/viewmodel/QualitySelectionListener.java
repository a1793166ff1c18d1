/*
 * Turns the checked button of the quality radio group into a VideoQuality and stores it as the
 * default play quality in the shared PlayerSettings.
 */
package app.profile.viewmodel;

import android.widget.RadioGroup;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.utils.PlayerSettings;

import app.subscription.VideoQuality;

public final class QualitySelectionListener implements RadioGroup.OnCheckedChangeListener {
    public static final QualitySelectionListener INSTANCE = new QualitySelectionListener();

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VideoQuality quality;
        // Only the four resolution buttons map to fixed qualities. Any other id, including -1 when
        // the group's check is cleared, falls back to Q_AUTO. For example, checking rb720 stores
        // Q_720, while clearing the group stores Q_AUTO.
        switch (checkedId) {
            case R.id.rb1080:
                quality = VideoQuality.Q_1080;
                break;
            case R.id.rb2160:
                quality = VideoQuality.Q_2160;
                break;
            case R.id.rb480:
                quality = VideoQuality.Q_480;
                break;
            case R.id.rb720:
                quality = VideoQuality.Q_720;
                break;
            default:
                quality = VideoQuality.Q_AUTO;
                break;
        }
        // Stores the selection through the quality property delegate of PlayerSettings.
        PlayerSettings settings = PlayerSettings.INSTANCE;
        settings.setDefaultPlayQuality(quality);
    }
}
