/*
 * Checks under Robolectric that the profile player-settings screen marks the stored default
 * quality as checked, and that clicking another quality stores it in PlayerSettings, which a newly
 * built PlayerFragment then starts with. The quality is stored before the screen is opened because
 * the first check runs straight after setup.
 */
package innova.filmsclub.android.tv.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player.PlayerFragment;
import app.subscription.VideoQuality;
import innova.filmsclub.android.tv.ui.activity.SignedIn;
import innova.filmsclub.android.tv.utils.PlayerSettings;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class ProfilePlayerSettingsActivityTest {

    @Test
    public void theStoredQualityIsCheckedAndAnotherChoiceIsWhatThePlayerStartsWith() {
        SignedIn.as("anna@example.com", "anna-pass-1");
        PlayerSettings.INSTANCE.setDefaultPlayQuality(VideoQuality.Q_720);

        ProfilePlayerSettingsActivity settings = Screens.open(ProfilePlayerSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfilePlayerSettingsActivity.class));
        assertTrue(settings.getBinding().getRb720().isChecked());

        // The click alone must update both the radio group and the stored setting, since no save
        // step follows.
        settings.getBinding().getRb1080().performClick();
        assertTrue(settings.getBinding().getRb1080().isChecked());
        assertEquals(VideoQuality.Q_1080, PlayerSettings.INSTANCE.getDefaultPlayQuality());
        // The fragment is never attached, so the value can only come from the stored setting.
        assertEquals(VideoQuality.Q_1080, new PlayerFragment().selectedQuality);
    }
}
