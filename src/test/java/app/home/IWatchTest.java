package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collections.CollectionsFragment2;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import testing.Screens;
import testing.TestBackend;

/** "I watch" / favourites (third item of the side navigation), signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class IWatchTest {

    private static CollectionsFragment openIWatch(MainActivity main) {
        TvUser.navigation(main).binding.thirdItem.getRoot().performClick();
        // The cast throws if the click has not made the collections screen current.
        return (CollectionsFragment) main.currentFragment;
    }

    @Test
    public void showsWatchedFavouriteCollectionsAndFavouritesAndPlayEndsOnTheNoTariffScreen() throws Exception {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        MainActivity main = TvUser.openMain();
        CollectionsFragment screen = openIWatch(main);
        // Only rows 0 and 1 are awaited here; row 2 is checked after focus moves down to it.
        TvUser.waitFor("the watched and favourite-collection rows", 20_000,
                () -> TvUser.row(screen, 0).contains("Город огней") && TvUser.row(screen, 1).contains("Лучшее за год"));

        // TvUser.row gives the row's header followed by the texts of its cards, in order.
        assertEquals(Arrays.asList("Я смотрю", "0:45", "Тихая гавань", "0:20", "Город огней", "1 сезон · 2 серия"),
                TvUser.row(screen, 0));
        assertEquals(Arrays.asList("Избранные подборки", "Лучшее за год", "3"), TvUser.row(screen, 1));
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        TvUser.waitFor("the favourites row", 10_000, () -> TvUser.row(screen, 2).contains("Город огней"));
        assertEquals(Arrays.asList("Избранное", "Город огней"), TvUser.row(screen, 2));

        // back on the first watched card, OK plays it: the card shows the spinner while access is checked
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
        View card = TvUser.focused(main);
        assertTrue(TvUser.texts(card).toString(), TvUser.texts(card).contains("Тихая гавань"));
        // A down and an up of DPAD_CENTER form a full OK press. The spinner is checked right away,
        // before the access check ends.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, card.findViewById(R.id.includeProgress).getVisibility());

        // the backend's user has no paid tariff: the no-tariff screen follows and the spinner is gone
        Activity next = Screens.next(20_000);
        assertNotNull("no screen followed the play", next);
        assertTrue(next.getClass().getName(), next instanceof NoTariffActivity);
        assertEquals(View.GONE, card.findViewById(R.id.includeProgress).getVisibility());
        // After the spinner hides, the play icon shows again on the same card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivPlay).getVisibility());
    }

    @Test
    public void emptyRowsShowTheirPlaceholdersAndTheCollectionsButtonOpensAllCollections() {
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        MainActivity main = TvUser.openMain();
        CollectionsFragment screen = openIWatch(main);
        TvUser.waitFor("the placeholders", 20_000,
                () -> TvUser.row(screen, 0).contains("Смотреть все") && TvUser.row(screen, 1).contains("Все подборки"));

        assertEquals(Arrays.asList("Я смотрю", "Здесь пока ничего нет",
                "Здесь появятся фильмы и сериалы, которые вы начали смотреть", "Смотреть все"), TvUser.row(screen, 0));
        assertEquals(Arrays.asList("Избранные подборки", "Здесь пока нет избранного — добавьте подборку",
                "Сериал или подборку можно добавить нажав [*] на их странице", "Все подборки"), TvUser.row(screen, 1));
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        TvUser.waitFor("the favourites placeholder", 10_000, () -> TvUser.row(screen, 2).contains("Смотреть все"));
        assertEquals(Arrays.asList("Избранное", "Здесь пока нет избранного — добавьте сериал или фильм",
                "Сериал или подборку можно добавить нажав [*] на их странице", "Смотреть все"), TvUser.row(screen, 2));

        // the favourite-collections placeholder's button opens all collections
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
        // One UP from the favourites row lands on the collections row's "Все подборки" button.
        assertTrue(TvUser.texts(TvUser.focused(main)).toString(), TvUser.texts(TvUser.focused(main)).contains("Все подборки"));
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof CollectionsFragment2);
    }

    /**
     * A row pages by itself: with a full first page (10 cards, more to come) moving the selection near the row's end
     * asks the server for that row's next page, and a failed page does not stop the other rows from paging.
     */
    @Test
    public void eachRowAsksForItsOwnNextPageNearItsEnd() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        MainActivity main = TvUser.openMain();
        CollectionsFragment screen = openIWatch(main);
        TvUser.waitFor("the three rows", 20_000, () -> TvUser.row(screen, 0).contains("Город огней")
                && TvUser.row(screen, 1).contains("Лучшее за год") && screen.getViewModel().favoriteItems.size() == 1);
        // the server holds fewer than a page for each row: fill each to a full page of 10, as a full answer would
        CollectionsViewModel model = screen.getViewModel();
        // Repeats each row's first item until the row holds 10, the page size a full first answer
        // would bring.
        for (androidx.leanback.widget.ArrayObjectAdapter row : Arrays.asList(model.filmsItems, model.collectionItems, model.favoriteItems)) {
            while (row.size() < 10) {
                row.add(row.get(0));
            }
        }
        // The more-pages flags are set by hand, so that paging is not skipped for rows whose real
        // answer held everything.
        model.hasMoreSerials = true;
        model.hasMoreCollections = true;
        model.hasMoreFavorites = true;

        try (RequestLog requests = new RequestLog()) {
            scrollRow(main, screen, 0);
            // Each endpoint is recorded once, in the order its second page was first asked for.
            assertEquals(Arrays.asList("user/was-viewing/"), requests.secondPages());
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
            scrollRow(main, screen, 1);
            assertEquals(Arrays.asList("user/was-viewing/", "user/collections/"), requests.secondPages());
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
            scrollRow(main, screen, 2);
            assertEquals(Arrays.asList("user/was-viewing/", "user/collections/", "favorites/"), requests.secondPages());
        }
    }

    /** Moves right along the row until its eighth card (of ten) is selected. */
    private static void scrollRow(MainActivity main, CollectionsFragment screen, int row) {
        androidx.leanback.widget.HorizontalGridView cards =
                ((androidx.leanback.widget.ListRowPresenter.ViewHolder) screen.findRowViewHolderByPosition(row)).getGridView();
        // Stops at eight, two before the last of ten cards. At most ten presses keep a stuck
        // selection from looping forever.
        for (int i = 0; i < 10 && cards.getSelectedPosition() < 8; i++) {
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(8, cards.getSelectedPosition());
        // Gives the page request time to be sent and logged before the caller reads RequestLog.
        Screens.run(1000);
    }
}
