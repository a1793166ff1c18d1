/*
 * Walks the login screen with the remote's keys through the step for an e-mail or phone, then the
 * password step. The first test checks that Back goes up one step at a time. A wrong password
 * shows the server's error, and the right one leads to the launch screen and then the main screen
 * with the server's token stored. The second test checks inputs that are refused before anything
 * is sent, and the forms of one phone number that reach the password step as ten digits.
 */
package app.tv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginCodeFragmentTest {

    @Test
    public void signsInWithEmailAndPasswordAndBackReturnsStepByStep() throws Exception {
        LoginScreen screen = new LoginScreen();
        BackendServer server = TestBackend.get();

        screen.toLoginStep();
        screen.press(KeyEvent.KEYCODE_BACK);
        // Back on the login step returns to the bind screen.
        assertTrue(String.valueOf(screen.shown()), screen.shown() instanceof BindDeviceFragment);

        screen.toLoginStep();
        screen.enter("anna@example.com");
        assertTrue("no password step", LoginScreen.waitFor(() -> screen.shown() instanceof PasswordFragment, 10_000));
        assertEquals("anna@example.com", ((TextView) screen.view(R.id.tvLogin)).getText().toString());
        // The remote types into the focused view, so the password field must take the focus
        // itself.
        assertTrue("the password field has not the focus", screen.view(R.id.etInput).isFocused());
        screen.press(KeyEvent.KEYCODE_BACK);
        // Back on the password step returns to the login step, with its input field there for the
        // next entry.
        assertTrue(String.valueOf(screen.shown()), screen.shown() instanceof LoginCodeFragment);

        screen.enter("anna@example.com");
        assertTrue("no password step", LoginScreen.waitFor(() -> screen.shown() instanceof PasswordFragment, 10_000));
        // This password belongs to the other test account, so the server refuses it.
        screen.enter("boris-pass-2");
        TextView error = screen.view(R.id.tvError);
        assertTrue("no answer to a wrong password", LoginScreen.waitFor(() -> error.getText().length() > 0, 10_000));
        assertEquals("Неверный пароль", error.getText().toString());

        // The right password is entered into the same field after the error.
        screen.enter("anna-pass-1");
        Activity next = Screens.next(10_000);
        assertNotNull("the right password did not sign in", next);
        assertTrue(next.getClass().getName(), next instanceof LaunchActivity);
        assertEquals(server.tokenOf(Settings.INSTANCE.getInstallationUniqueId()), Settings.INSTANCE.getToken());
        screen.leave();
        next = Screens.next(20_000);
        assertNotNull("no screen followed the launch screen", next);
        assertTrue(next.getClass().getName(), next instanceof MainActivity);
    }

    @Test
    public void theLoginIsCheckedBeforeItIsSent() {
        LoginScreen screen = new LoginScreen();
        screen.toLoginStep();
        TextView error = screen.view(R.id.tvError);

        // Blank input gets its message at once, with no run of the looper, so the check is made
        // before any request.
        screen.enter("   ");
        assertEquals("Введите номер телефона или email", error.getText().toString());
        for (String malformed : new String[] {"anna@example", "12"}) {
            screen.enter(malformed);
            // Runs 1 s so that any server reply would have come in; the local message and the
            // fragment still being shown prove that nothing was sent.
            Screens.run(1_000);
            // had it been sent, the server's answer would stand here instead
            assertEquals(malformed, "Введите корректный номер телефона или адрес электронной почты", error.getText().toString());
            assertTrue(screen.shown() instanceof LoginCodeFragment);
        }

        // the forms of one phone number all reach the password step as the ten digits the service knows
        for (String phone : new String[] {"+7 (900) 123-45-67", "8 900 123 45 67", "79001234567", "9001234567"}) {
            screen.enter(phone);
            assertTrue(phone, LoginScreen.waitFor(() -> screen.shown() instanceof PasswordFragment, 10_000));
            assertEquals("9001234567", ((TextView) screen.view(R.id.tvLogin)).getText().toString());
            // Back returns to the login step for the next form.
            screen.press(KeyEvent.KEYCODE_BACK);
        }
        screen.enter("boris@example.com");
        assertTrue("no password step", LoginScreen.waitFor(() -> screen.shown() instanceof PasswordFragment, 10_000));
        // An e-mail passes on to the password step unchanged.
        assertEquals("boris@example.com", ((TextView) screen.view(R.id.tvLogin)).getText().toString());
    }
}
