package app.filmdetail;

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
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import testing.Screens;

/** Opens a title screen as the cards do and finds what the user sees on it. */
public final class TitleScreens {
    private TitleScreens() {
    }

    /** Opens the title screen of the slug and waits until its header shows the title's name. */
    public static SerialActivity open(String slug, String name) {
        // a TV is worked with the remote's keys, not by touch
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerialActivity.class).putExtra("slug", slug);
        SerialActivity activity = Screens.open(SerialActivity.class, intent);
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(root)).callWindowFocusChanged(true);
        waitFor("the header of " + slug, () -> {
            TextView title = header(activity, R.id.tvTitle);
            return title != null && name.contentEquals(title.getText());
        });
        return activity;
    }

    /** Presses a key of the remote: the window's input queue delivers it, and moves the focus when no view takes it. */
    public static void press(android.app.Activity activity, int keyCode) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
        Screens.run(200);
    }

    /** Lets the app work until the condition holds (fails after 20 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Screens.run(100);
        }
    }

    /** A view of the header of the top title screen (the last FilmDetailFragment added). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T header(SerialActivity activity, int id) {
        FilmDetailFragment top = top(activity);
        if (top == null || top.getView() == null) {
            return null;
        }
        return (T) top.getView().findViewById(id);
    }

    public static FilmDetailFragment top(SerialActivity activity) {
        FilmDetailFragment top = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FilmDetailFragment) {
                top = (FilmDetailFragment) fragment;
            }
        }
        return top;
    }

    /** Scrolls the title screen down to the row (as the user does with the d-pad) and gives its view; null if the row is gone. */
    public static View row(FilmDetailFragment fragment, androidx.leanback.widget.Row row) {
        return row(fragment, ((androidx.leanback.widget.ArrayObjectAdapter) fragment.getAdapter()).indexOf(row));
    }

    /** Scrolls a rows screen down to the row at the position and gives its view; null if there is none. */
    public static View row(androidx.leanback.app.RowsSupportFragment fragment, int position) {
        if (position < 0 || position >= fragment.getAdapter().size()) {
            return null;
        }
        fragment.getVerticalGridView().setSelectedPosition(position);
        Screens.run(300);
        androidx.leanback.widget.RowPresenter.ViewHolder holder = fragment.getRowViewHolder(position);
        return holder == null ? null : holder.view;
    }

    /** The item (card or chip) under root that shows this text in a view of this id. */
    public static View item(View root, int id, String text) {
        List<View> views = findAll(root, v -> v.getId() == id && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (views.isEmpty()) {
            throw new AssertionError("no item " + text + " among " + texts(root, id));
        }
        View view = views.get(0);
        while (view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits for the app to start an activity (without opening it) and gives its intent; fails after 20 s. */
    public static Intent started(String what) {
        Intent[] intent = new Intent[1];
        waitFor(what, () -> (intent[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    public static List<View> findAll(View root, Predicate<View> predicate) {
        List<View> found = new ArrayList<>();
        collect(root, predicate, found);
        return found;
    }

    private static void collect(View view, Predicate<View> predicate, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (predicate.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), predicate, found);
            }
        }
    }

    /** The shown texts of the views with this id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : findAll(root, v -> v.getId() == id && v instanceof TextView)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }
}
