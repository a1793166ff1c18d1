package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.app.RowsSupportFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;
import testing.Screens;

/** What a user of the TV does on the main screen: the remote's keys, reading the screen. */
public final class TvUser {
    private TvUser() {
    }

    /** Opens the main screen as the launch screen does for a signed-in user; the remote puts the TV out of touch mode. */
    public static MainActivity openMain() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.run(500);
        return main;
    }

    public static NavigationOpenableFragment navigation(MainActivity main) {
        return (NavigationOpenableFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation);
    }

    /**
     * Presses a key of the remote: the focused view gets it first; an arrow nobody takes moves the focus the way the
     * window does it (focus search from the focused view).
     */
    public static void press(Activity activity, int keyCode) {
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = activity.getWindow().getDecorView().findFocus();
        if (!taken && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        Screens.run(300);
    }

    public static View focused(Activity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** Lets the app work until the condition holds; fails with the message after the timeout. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Screens.run(100);
        }
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || !view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of one row of a rows screen (empty while the row is not laid out). */
    public static List<String> row(RowsSupportFragment rows, int position) {
        RecyclerView.ViewHolder holder = rows.getVerticalGridView() == null ? null
                : rows.getVerticalGridView().findViewHolderForAdapterPosition(position);
        return holder == null ? new ArrayList<>() : texts(holder.itemView);
    }

    /** The shown view with this text, or null. */
    public static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is the focused one or holds it. */
    public static boolean holdsFocus(Activity activity, View view) {
        for (View v = focused(activity); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }
}
