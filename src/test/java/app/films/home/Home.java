package app.films.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import innova.filmsclub.android.tv.ui.activity.MainActivity;
import testing.Screens;

/** The main screen as the tests of the home rows use it: open it signed in, wait, and press on cards. */
public final class Home {
    private Home() {
    }

    public static ActivityController<MainActivity> controller() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens the main screen as the TV shows it: out of touch mode, the remote's keys move the focus. */
    public static MainActivity open() {
        MainActivity activity = controller().setup().get();
        leaveTouchMode(activity);
        return activity;
    }

    public static void leaveTouchMode(MainActivity activity) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(root)).callWindowFocusChanged(true);
        Screens.run(100);
        ReflectionHelpers.callInstanceMethod(root, "touchModeChanged", ClassParameter.from(boolean.class, false));
        Screens.run(100);
    }

    /** Presses a key of the remote: the window's input queue delivers it, and moves the focus when no view takes it. */
    public static void press(MainActivity activity, int keyCode) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.run(200);
    }

    /** Goes back home by the side navigation's first item. */
    public static MainFragment goHome(MainActivity activity) {
        innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment navigation =
                (innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment) activity
                        .getSupportFragmentManager().findFragmentById(innova.filmsclub.android.tv.R.id.navigation);
        navigation.getBinding().firstItem.getRoot().performClick();
        MainFragment home = home(activity);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().size() > 4);
        return home;
    }

    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Screens.run(100);
        }
        return true;
    }

    public static MainFragment home(MainActivity activity) {
        return (MainFragment) activity.currentFragment;
    }

    public static ListRow row(MainFragment home, int index) {
        return (ListRow) home.getAdapter().get(index);
    }

    /** the number of cards in the "I watch" row, once the row is there (-1 before) */
    public static int iWatchSize(MainFragment home) {
        ObjectAdapter rows = home.getAdapter();
        return rows.size() > 1 && row(home, 1).getId() == 1 ? row(home, 1).getAdapter().size() : -1;
    }

    /** the index of the row with this header, -1 if none */
    public static int rowIndex(MainFragment home, String header) {
        ObjectAdapter rows = home.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (row.getHeaderItem() != null && header.equals(row.getHeaderItem().getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the selection to the card (as the remote does) and returns its view. */
    public static View card(MainFragment home, int row, int item) {
        home.setSelectedPosition(row, false, new ListRowPresenter.SelectItemViewHolderTask(item));
        Screens.run(300);
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) home.getRowViewHolder(row);
        RecyclerView.ViewHolder card = holder.getGridView().findViewHolderForAdapterPosition(item);
        return card.itemView;
    }
}
