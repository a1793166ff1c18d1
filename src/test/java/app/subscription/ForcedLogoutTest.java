/*
 * Checks that a TV whose installation is unbound from its account on the backend ends up on the
 * login screen with the "unbind" extra set and no stored token. The unbind happens only after a
 * screen is up, so the app can find it out only from a later request. The first test waits on the
 * no-tariff screen, which checks the tariff every few seconds. The second clicks a home card, and
 * it also requires that a logout request for the installation was sent.
 */
package app.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.ProblemType;
import app.films.FilmsScreens.Requests;
import app.films.home.Home;
import app.films.home.MainFragment;
import app.filter.TariffProblem;
import innova.filmsclub.android.tv.ui.activity.LoginActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void aTvRemovedFromItsAccountWhileCheckingTheTariffIsLoggedOut() throws Exception {
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        // the user without a paid tariff waits on the screen that checks it every few seconds
        Screens.open(NoTariffActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoTariffActivity.class)
                .putExtra("problem", new TariffProblem(ProblemType.NOT_PAID, null)));
        // Lets the screen start its checks before the unbind.
        Screens.run(1_000);

        TestBackend.get().unbind(Settings.INSTANCE.getInstallationUniqueId());
        // Gives the app up to 20 s of its time for a periodic check to meet the unbound
        // installation.
        Activity next = Screens.next(20_000);

        assertNotNull("the TV was not logged out", next);
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
        assertTrue(next.getIntent().getBooleanExtra("unbind", false));
        assertNull(Settings.INSTANCE.getToken());
    }

    @Test
    public void aTvRemovedFromItsAccountIsLoggedOutWhenItPlaysFromTheHomeScreen() throws Exception {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        // Read before the click so the logout path checked at the end uses this TV's installation
        // id.
        String installation = Settings.INSTANCE.getInstallationUniqueId();
        MainFragment home = Home.home(Home.open());
        // The click below uses row 1, card 0, so the row must hold both of its cards first.
        assertTrue(Home.waitFor(() -> Home.iWatchSize(home) == 2));

        // Requests made while this block is open are recorded, and try-with-resources closes the
        // recorder.
        try (Requests requests = new Requests()) {
            TestBackend.get().unbind(installation);
            Home.card(home, 1, 0).performClick();
            Activity next = Screens.next(20_000);

            assertNotNull("the TV was not logged out", next);
            assertTrue(next.getClass().getName(), next instanceof LoginActivity);
            assertTrue(next.getIntent().getBooleanExtra("unbind", false));
            assertNull(Settings.INSTANCE.getToken());
            // A non-empty list means at least one request went to this installation's logout path.
            assertFalse("no logout sent", requests.to("logout/" + installation + "/").isEmpty());
        }
    }
}
