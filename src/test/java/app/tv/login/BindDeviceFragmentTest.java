/*
 * Signs in a signed-out TV with the pin flow. The test waits for the bind screen to show the pin,
 * the QR code and the site address, and checks that clicking the pin copies it and shows a toast.
 * Then the backend binds the pin to an account, as the site would. The TV must move to the launch
 * screen holding the server's token, and then to the main screen.
 */
package app.tv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceFragmentTest {

    @Test
    public void thePinEnteredOnTheSiteSignsTheTvIn() throws Exception {
        LoginScreen screen = new LoginScreen();
        BackendServer server = TestBackend.get();
        String installation = Settings.INSTANCE.getInstallationUniqueId();
        TextView code = screen.view(R.id.codeTv);
        ImageView qr = screen.view(R.id.ivQrcode);

        // The pin arrives from the server, so its text is empty until then.
        assertTrue("no pin shown", LoginScreen.waitFor(() -> code.getText().length() > 0, 10_000));
        String pin = code.getText().toString();
        // The pin shown must be the one the server gave this installation, or binding it would
        // sign in some other TV.
        assertEquals(server.pinOf(installation), pin);
        assertTrue("no QR code shown", LoginScreen.waitFor(() -> qr.getDrawable() != null, 10_000));
        assertEquals(server.url().replace("http://", ""), ((TextView) screen.view(R.id.tvSite)).getText().toString());

        code.performClick();
        ClipboardManager clipboard = screen.activity.getSystemService(ClipboardManager.class);
        assertEquals(pin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Код был скопирован", ShadowToast.getTextOfLatestToast());

        // the user types the pin on the site's page
        assertTrue(server.bindPin(pin, "boris@example.com", "boris-pass-2"));
        Activity next = Screens.next(15_000);
        assertNotNull("the TV was not signed in", next);
        assertTrue(next.getClass().getName(), next instanceof LaunchActivity);
        assertEquals(server.tokenOf(installation), Settings.INSTANCE.getToken());
        // Stops the login screen so that the next wait looks for the screen that follows the
        // launch screen.
        screen.leave();

        next = Screens.next(20_000);
        assertNotNull("no screen followed the launch screen", next);
        assertTrue(next.getClass().getName(), next instanceof MainActivity);
    }
}
