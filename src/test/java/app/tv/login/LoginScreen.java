package app.tv.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.LoginActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

/** The login screen as a signed-out TV shows it, and the remote's keys on it. */
final class LoginScreen {
    final ActivityController<LoginActivity> controller;
    final LoginActivity activity;

    LoginScreen() {
        TestBackend.get();
        Settings.INSTANCE.setToken(null);
        // a TV is worked with the remote's keys, not by touch
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        activity = controller.get();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rows_container);
    }

    <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    /** Presses and releases a key of the remote on the focused view. */
    void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.run(200);
    }

    /** DOWN on "login with password" of the bind screen: the e-mail or phone step. */
    LoginCodeFragment toLoginStep() {
        view(R.id.tvLoginPassword).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(String.valueOf(shown()), shown() instanceof LoginCodeFragment);
        return (LoginCodeFragment) shown();
    }

    /** Types into the input field and presses the keyboard's "next" key. */
    void enter(String text) {
        EditText input = view(R.id.etInput);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        Screens.run(200);
    }

    /** Lets the app work until the condition holds or the timeout passes; returns the condition. */
    static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(100);
        }
        return condition.getAsBoolean();
    }

    /** What a TV does when the next screen comes to the front: this one stops. */
    void leave() {
        controller.pause().stop();
    }
}
