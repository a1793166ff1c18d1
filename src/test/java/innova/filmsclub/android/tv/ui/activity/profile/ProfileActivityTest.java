/*
 * Checks the profile screen against the test backend. It covers the days-left or tariff status
 * line, the user's name and avatar, and the rows that start the tariffs, rules and player-settings
 * screens. It also covers unbinding, which must return to the launch screen with the token cleared
 * both in Settings and on the backend. open, awaitText and text are package-private so
 * AppUpdateTest reuses them. The text fields fill in asynchronously, so each check waits for
 * non-empty text first.
 */
package innova.filmsclub.android.tv.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import innova.filmsclub.android.tv.ui.activity.RulesActivity;
import innova.filmsclub.android.tv.ui.activity.SignedIn;
import innova.filmsclub.android.tv.ui.activity.TariffsActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Backend id of the first test user, passed to setPaid and setFrozen.
     */
    private static final int ANNA = 1;

    @Test
    public void profileShowsTheUserAndDaysLeftItsRowsLeadOnAndUnbindSignsOut() {
        SignedIn.as("anna@example.com", "anna-pass-1");
        ProfileActivity profile;
        try {
            TestBackend.get().setPaid(ANNA, true);
            profile = open();
            awaitText(profile, R.id.timeToEndTv);
            // A paid tariff shows 30 days; getQuantityString takes 30 both to choose the plural
            // form and to fill the number.
            assertEquals(profile.getResources().getQuantityString(R.plurals.plurals_days_till_end, 30, 30), text(profile, R.id.timeToEndTv));
        } finally {
            // Reset in finally; the name and avatar checks below keep using the profile already
            // opened while paid.
            TestBackend.get().setPaid(ANNA, false);
        }
        awaitText(profile, R.id.nameTv);
        assertEquals("Анна", text(profile, R.id.nameTv));
        ImageView avatar = profile.findViewById(R.id.avatarIv);
        long end = System.currentTimeMillis() + 10_000;
        while (!(avatar.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) Screens.run(100);
        assertTrue("the avatar was not loaded", avatar.getDrawable() instanceof BitmapDrawable);

        // Drains earlier started activities, so each nextStart below returns the screen started by
        // its own click.
        SignedIn.openedPage();
        profile.findViewById(R.id.tarifsTv).performClick();
        assertEquals(TariffsActivity.class.getName(), SignedIn.nextStart(1_000).getComponent().getClassName());
        profile.findViewById(R.id.rulesTv).performClick();
        assertEquals(RulesActivity.class.getName(), SignedIn.nextStart(1_000).getComponent().getClassName());
        profile.findViewById(R.id.tvPlayerSettings).performClick();
        assertEquals(ProfilePlayerSettingsActivity.class.getName(), SignedIn.nextStart(1_000).getComponent().getClassName());

        // The installation id is read before unbinding so the backend binding can be looked up
        // afterwards.
        String installation = Settings.INSTANCE.getInstallationUniqueId();
        profile.findViewById(R.id.tvUnbind).performClick();
        Intent launch = SignedIn.nextStart(10_000);
        assertNotNull("unbinding led nowhere", launch);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertNull(Settings.INSTANCE.getToken());
        // A null token for this installation means the backend no longer binds the device.
        assertNull("the device is still bound", TestBackend.get().tokenOf(installation));
    }

    @Test
    public void tariffStatusTellsAFrozenOrUnpaidTariff() {
        SignedIn.as("anna@example.com", "anna-pass-1");
        ProfileActivity unpaid = open();
        awaitText(unpaid, R.id.timeToEndTv);
        // With neither flag set, the status line reports an unpaid tariff.
        assertEquals("Ваш тариф не оплачен", text(unpaid, R.id.timeToEndTv));
        try {
            TestBackend.get().setFrozen(ANNA, true);
            ProfileActivity frozen = open();
            awaitText(frozen, R.id.timeToEndTv);
            assertEquals("Ваш тариф заморожен", text(frozen, R.id.timeToEndTv));
        } finally {
            TestBackend.get().setFrozen(ANNA, false);
        }
        // the service's own reason for the limitation is an unpaid tariff too
        SignedIn.as("boris@example.com", "boris-pass-2");
        // The second user's custom limitation is shown with the same unpaid text.
        ProfileActivity custom = open();
        awaitText(custom, R.id.timeToEndTv);
        assertEquals("Ваш тариф не оплачен", text(custom, R.id.timeToEndTv));
    }

    static ProfileActivity open() {
        return Screens.open(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
    }

    /**
     * Polls up to 10 s for non-empty text; on failure the message names the view by its resource
     * entry name.
     */
    static void awaitText(ProfileActivity profile, int id) {
        long end = System.currentTimeMillis() + 10_000;
        while (text(profile, id).isEmpty() && System.currentTimeMillis() < end) Screens.run(100);
        assertTrue("nothing shown in " + profile.getResources().getResourceEntryName(id), !text(profile, id).isEmpty());
    }

    /**
     * The id must belong to a TextView, or the cast throws.
     */
    static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
