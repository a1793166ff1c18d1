package app.films;

import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;
import okhttp3.HttpUrl;
import testing.Screens;
import testing.TestBackend;

/** The main screen signed in, its side navigation, and what the backend replacement was asked. */
public final class FilmsScreens {
    private FilmsScreens() {
    }

    /** Signs in as the first user (anna) and opens the main screen. */
    public static MainActivity openMain() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        MainActivity main = Screens.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.run(300);
        return main;
    }

    public static NavigationOpenableFragment navigation(MainActivity main) {
        return (NavigationOpenableFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation);
    }

    /** Waits (up to 20 s) until the condition holds while the app works. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Screens.run(100);
        }
    }

    public static List<View> views(View root, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        collect(root, which, out);
        return out;
    }

    private static void collect(View view, Predicate<View> which, List<View> out) {
        if (which.test(view)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), which, out);
        }
    }

    /** Texts of the shown views with this id, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, v -> v.getId() == id && v.isShown())) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The shown view with this id whose text is the given one (a card, a chip); fails when there is none. */
    public static View withText(View root, int id, String text) {
        for (View v : views(root, v -> v.getId() == id && v.isShown())) {
            if (text.equals(((TextView) v).getText().toString())) return v;
        }
        fail("no " + text + " on screen: " + texts(root, id));
        return null;
    }

    /** The clickable view that holds this view (a card's or chip's root). */
    public static View clickableOf(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** What the app asks the backend replacement from now on (the requests it answered). */
    public static final class Requests implements AutoCloseable {
        private final List<HttpUrl> urls = new ArrayList<>();

        public Requests() {
            clear();
        }

        private void take() {
            try {
                for (String request; (request = TestBackend.get().takeRequest(0)) != null; ) {
                    urls.add(HttpUrl.get(TestBackend.get().url() + request.split(" ", 2)[1]));
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        /** the answered requests to this path of the API (e.g. "films/"), oldest first */
        public List<HttpUrl> to(String path) {
            take();
            List<HttpUrl> out = new ArrayList<>();
            for (HttpUrl url : urls) if (url.encodedPath().equals("/api/v4/mobile/" + path)) out.add(url);
            return out;
        }

        public void clear() {
            take();
            urls.clear();
        }

        @Override
        public void close() {
            clear();
        }
    }
}
