/*
 * Drives the main screen's home rows under Robolectric against the test backend. Each test signs
 * in a test account, opens MainActivity through the Home helper and waits for the rows, which
 * arrive asynchronously, with Home.waitFor. It then clicks cards or presses remote keys and checks
 * the started intent, the current fragment, the toast or the card's views. The private helpers
 * headers, sizes and names flatten the row adapters into lists, so a whole row is compared in one
 * assertEquals. Backend state is shared between tests, so the paid flag set in one test is put
 * back in its finally block.
 */
package app.films.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.filter.ProblemType;
import app.filter.TariffProblem;
import app.films.ui.FilterFragment;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment;
import innova.filmsclub.android.tv.utils.Settings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;
import testing.Screens;
import testing.TestBackend;

/**
 * Every test here runs in a landscape 960x540dp xhdpi configuration, a TV-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class MainFragmentTest {

    @Test
    public void homeShowsPlaceholdersThenItsRowsAndItsCardsAndTilesOpenTheirScreens() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        // Only create runs here, so the screen has not shown yet; executePendingTransactions
        // attaches the fragments added during create before the placeholder adapter is read.
        ActivityController<MainActivity> controller = Home.controller().create();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        MainFragment home = Home.home(controller.get());
        // before the screen shows, the rows are placeholders: 2 banners, then 5 cards each
        assertEquals(4, home.getAdapter().size());
        assertEquals(Arrays.asList(null, "Я смотрю", "Новинки сериалов", "Новинки фильмов"), headers(home));
        assertEquals(Arrays.asList(2, 5, 5, 5), sizes(home));

        // Driving the rest of the lifecycle lets the real rows load; leaving touch mode makes the
        // remote's keys move the focus as on a TV.
        MainActivity activity = controller.start().postCreate(null).resume().visible().get();
        Home.leaveTouchMode(activity);
        // Home.waitFor returns false on its 20 s timeout instead of throwing, so assertTrue turns
        // a timeout into a failure with this message; more than 4 rows means the 4 placeholder
        // rows were replaced.
        assertTrue("the home rows did not come", Home.waitFor(() -> home.getAdapter().size() > 4));
        assertEquals(Arrays.asList(null, "Я смотрю", "Новинки сериалов", "Новинки фильмов", "Подборки",
                "Популярные сериалы", "Сейчас смотрят", "Жанры", "Драма", "Комедия", "Триллер", "Детектив", "Фантастика"),
                headers(home));
        assertEquals(Arrays.asList("Город огней", "Тихая гавань"), names(Home.row(home, 0)));
        assertEquals(Arrays.asList("Тихая гавань", "Город огней"), names(Home.row(home, 1)));
        // Items that are neither films nor collections are compared by their toString, so the
        // third item of the series novelties row is the filter tile in its printed form.
        assertEquals(Arrays.asList("Дорога к звёздам", "Город огней", "FilterByType(type=0, value=Сериалы, novelties=true)"),
                names(Home.row(home, 2)));
        // Only the first two labels of row 4, the collections row, are checked; subList throws if
        // the row holds fewer than two.
        assertEquals(Arrays.asList("Лучшее за год", "Для всей семьи"), names(Home.row(home, 4)).subList(0, 2));

        // a card opens the title screen
        Home.card(home, 2, 0).performClick();
        // getNextStartedActivity only pops the recorded intent without launching it, so the main
        // activity stays in front for the following clicks.
        Intent title = shadowOf(activity).getNextStartedActivity();
        assertEquals(SerialActivity.class.getName(), title.getComponent().getClassName());
        assertEquals("doroga-k-zvezdam", title.getStringExtra("slug"));

        // a collection card opens the collection
        Home.card(home, 4, 1).performClick();
        // A collection opens as a fragment inside the main activity rather than as a new activity,
        // so currentFragment is what gets checked.
        Fragment collection = activity.currentFragment;
        assertTrue(collection.toString(), collection instanceof app.collections.CollectionsFragment);
        assertEquals("dlya-vsei-semi", collection.requireArguments().getString("slug"));
        assertEquals(2, collection.requireArguments().getInt("collection_id"));
        // goHome waits for more than 4 rows and returns the new MainFragment; the later card calls
        // must use that one, not the old home.
        MainFragment again = Home.goHome(activity);

        // a tile opens the filtered list with its genre and sort: the novelties' tile, a genre's tile
        Home.card(again, 2, 2).performClick();
        assertFilter(activity, "Сериалы", "novelty");
        MainFragment third = Home.goHome(activity);
        // The genre row is found by its header, not by a fixed index, and its last card is the
        // tile that opens the filtered list.
        int drama = Home.rowIndex(third, "Драма");
        ObjectAdapter dramaRow = Home.row(third, drama).getAdapter();
        Home.card(third, drama, dramaRow.size() - 1).performClick();
        assertFilter(activity, "Драма", "popularity");
    }

    /**
     * Fails with the current fragment's description when the tile opened something other than the
     * filter list.
     */
    private static void assertFilter(MainActivity activity, String genre, String sort) {
        Fragment filter = activity.currentFragment;
        assertTrue(filter.toString(), filter instanceof FilterFragment);
        assertEquals(genre, filter.requireArguments().getString("genre"));
        assertEquals(sort, filter.requireArguments().getString("sort"));
    }

    @Test
    public void iWatchRowLoadsItsNextPageAsTheUserScrollsNearItsEndAndStartsAgainOnReturn() {
        TestBackend.signIn("vera@example.com", "vera-pass-3");
        ActivityController<MainActivity> controller = Home.controller().setup();
        MainActivity activity = controller.get();
        Home.leaveTouchMode(activity);
        MainFragment home = Home.home(activity);
        // After the first page of 10 arrives, a further 1000 ms with the size still 10 shows that
        // no second page is fetched without scrolling.
        assertTrue(Home.waitFor(() -> Home.iWatchSize(home) == 10));
        Screens.run(1000);
        assertEquals(10, Home.iWatchSize(home));

        // Focusing the first card and pressing right 8 times moves the selection to the ninth of
        // 10 cards, near the row's end; the next page then adds 2 cards, taking the row from 10 to
        // 12.
        Home.card(home, 1, 0).requestFocus();
        for (int i = 0; i < 8; i++) {
            Home.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue("the next page did not come", Home.waitFor(() -> Home.iWatchSize(home) == 12));
        assertEquals(Arrays.asList("Четвёртый марсоход", "Зимний вокзал"), names(Home.row(home, 1)).subList(10, 12));

        // back on the main screen (from the player, the profile...), the row starts again from its first page
        controller.pause().stop().restart().start().resume();
        assertTrue(Home.waitFor(() -> Home.iWatchSize(home) != 12));
        Screens.run(1000);
        assertEquals(10, Home.iWatchSize(home));
        assertEquals("Северный ветер", names(Home.row(home, 1)).get(0));
    }

    @Test
    public void playFromIWatchChecksAccess() throws Exception {
        TestBackend.signIn("vera@example.com", "vera-pass-3");
        // Home.open runs the full setup and leaves touch mode in one step.
        MainActivity activity = Home.open();
        MainFragment home = Home.home(activity);
        assertTrue(Home.waitFor(() -> Home.iWatchSize(home) == 10));

        // the first card is a film whose rent has expired: only the toast, nothing starts
        Home.card(home, 1, 0).performClick();
        Screens.run(1000);
        assertEquals(activity.getString(R.string.rent_expired_message), ShadowToast.getTextOfLatestToast());
        // A null intent means no activity was started, so the toast alone reports the expired
        // rent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // an available film: the spinner shows while the access check runs, then the unpaid user gets the
        // no-tariff screen with the problem the server named, and the spinner clears
        View card = Home.card(home, 1, 1);
        card.performClick();
        // The spinner is checked right after the click, before the looper runs, so the access
        // request is still pending at this point.
        assertEquals(View.VISIBLE, card.findViewById(R.id.includeProgress).getVisibility());
        // nextStarted runs the looper in 100 ms steps, which lets the access check finish and its
        // screen start.
        Intent next = nextStarted();
        assertNotNull("no screen followed", next);
        assertEquals(NoTariffActivity.class.getName(), next.getComponent().getClassName());
        TariffProblem problem = next.getParcelableExtra("problem");
        assertEquals(ProblemType.NOT_PAID, problem.type);
        assertEquals(View.GONE, card.findViewById(R.id.includeProgress).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivPlay).getVisibility());
    }

    @Test
    public void paidUserPlaysFromIWatchUnlessHisStreamsAreTaken() throws Exception {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        // Film 1 is the title the first card holds, as getFilmId asserts below; the finally block
        // sets it back to unpaid so later tests see the unpaid state.
        TestBackend.get().setPaid(1, true);
        WebSocket otherTv = null;
        try {
            MainActivity activity = Home.open();
            MainFragment home = Home.home(activity);
            // This account's row holds only 2 cards.
            assertTrue(Home.waitFor(() -> Home.iWatchSize(home) == 2));

            // the stream socket lets it play: the player starts where the user stopped
            View card = Home.card(home, 1, 0);
            card.performClick();
            Intent player = nextStarted();
            assertNotNull("the player did not start", player);
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            SharedPlayerData data = PlayerActivity.sharedData;
            assertEquals(1, data.getFilmId());
            assertEquals("Тихая гавань", data.getFilmName());
            // The player gets the position the backend stored for this account and film.
            assertEquals(45_000, data.getCurrentPosition());
            assertEquals(View.GONE, card.findViewById(R.id.includeProgress).getVisibility());

            // while another TV of the user plays, the stream limit is reached: the limit screen shows instead
            otherTv = new OkHttpClient().newWebSocket(new Request.Builder().url(TestBackend.get().socketUrl() + "?token="
                    + Settings.INSTANCE.getToken() + "&is_player=1").build(), new WebSocketListener() { });
            Screens.run(1000);
            Home.card(home, 1, 0).performClick();
            // The limit screen replaces the rows inside rows_container rather than starting an
            // activity, so the fragment there is polled and no started intent is expected.
            assertTrue("no stream-limit screen", Home.waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentById(R.id.rows_container) instanceof StreamsLimitFragment));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(View.GONE, card.findViewById(R.id.includeProgress).getVisibility());
            // the limit screen opens with its close button focused, and OK on it closes the screen
            assertTrue(activity.findViewById(R.id.btnClose).isFocused());
            // DPAD_CENTER goes through the window's input queue to the focused close button.
            Home.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue("the home rows are not back", Home.waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentById(R.id.rows_container) instanceof MainFragment));
        } finally {
            // otherTv is still null when the test fails before the socket is opened; 1000 is the
            // WebSocket protocol's normal closure code.
            if (otherTv != null) {
                otherTv.close(1000, null);
            }
            TestBackend.get().setPaid(1, false);
        }
    }

    /**
     * Unlike Home.waitFor, this returns null on the 20 s timeout, so each caller asserts with its
     * own message; the looper runs before every poll, so at least 100 ms pass even when an intent
     * is already recorded.
     */
    private static Intent nextStarted() {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; ) {
            Screens.run(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void newVersionDotShowsAndBackTwiceLeaves() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        MainActivity activity = Home.open();
        // Both dots must show, the one on the closed side menu and the one on the open menu.
        assertTrue("no new-version dot", Home.waitFor(() ->
                activity.findViewById(R.id.newVersionDotClosed).getVisibility() == View.VISIBLE
                        && activity.findViewById(R.id.newVersionDotOpen).getVisibility() == View.VISIBLE));

        // the first Back opens the side menu; from there Back twice leaves
        back(activity);
        assertEquals(View.VISIBLE, ((NavigationOpenableFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation)).getBinding().getRoot().getVisibility());
        // The second Back only shows the press-again toast and the activity keeps running; the
        // third one finishes it.
        back(activity);
        assertEquals(activity.getString(R.string.preess_again_to_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Back goes straight to the activity's dispatchKeyEvent, not through the view root as
     * Home.press does; both the down and the up event are sent, then the looper runs for 300 ms.
     */
    static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.run(300);
    }

    /**
     * A null entry stands for a row without a header item, such as the banner row at index 0.
     */
    private static List<String> headers(MainFragment home) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().size(); i++) {
            ListRow row = Home.row(home, i);
            headers.add(row.getHeaderItem() == null ? null : row.getHeaderItem().getName());
        }
        return headers;
    }

    private static List<Integer> sizes(MainFragment home) {
        List<Integer> sizes = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().size(); i++) {
            sizes.add(Home.row(home, i).getAdapter().size());
        }
        return sizes;
    }

    /**
     * Films give their name, collections their label and anything else, placeholders and tiles,
     * its toString, so every item keeps its place in the list.
     */
    private static List<String> names(ListRow row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) {
            Object item = row.getAdapter().get(i);
            if (item instanceof FilmsAllV21Serializer) {
                names.add(((FilmsAllV21Serializer) item).getName());
            } else if (item instanceof innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection) {
                names.add(((innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection) item).getLabel());
            } else {
                names.add(String.valueOf(item));
            }
        }
        return names;
    }
}
