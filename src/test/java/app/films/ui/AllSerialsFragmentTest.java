/*
 * Robolectric tests for the series catalogue, which opens when the second side-navigation item is
 * clicked. Each test opens the main activity, clicks that item and runs pending fragment
 * transactions so that currentFragment is the catalogue. It then waits until the rows adapter
 * shows loaded rows in place of placeholders. The first test checks row headers, genre chips, DPAD
 * focus, opening a title from a card, and opening a genre's filtered list from a chip. The second
 * test checks that the last tile of a genre row opens that genre's list. The items and headers
 * helpers read leanback ListRows.
 */
package app.films.ui;

import static app.films.FilmsScreens.clickableOf;
import static app.films.FilmsScreens.navigation;
import static app.films.FilmsScreens.texts;
import static app.films.FilmsScreens.waitFor;
import static app.films.FilmsScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.films.FilmsScreens;
import app.tv.listeners.WideCollectionPlaceholderPresenter;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;
import innova.filmsclub.android.tv.network.backmodels.base.ShortTorrent;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class AllSerialsFragmentTest {

    @Test
    public void catalogShowsCollectionsGenreChipsAndGenreRowsAndOpensWhatIsChosen() {
        MainActivity main = FilmsScreens.openMain();
        navigation(main).binding.secondItem.getRoot().performClick();
        // The click only commits a fragment transaction. Until it is executed, currentFragment
        // still holds the previous screen and the cast below would fail.
        main.getSupportFragmentManager().executePendingTransactions();
        AllSerialsFragment catalog = (AllSerialsFragment) main.currentFragment;
        ArrayObjectAdapter rows = catalog.getRowsAdapter();

        // placeholders first: wide collection cards, a block of blank chips, general cards
        assertEquals(Arrays.asList("Все фильмы и сериалы", null, "Жанр"), headers(rows));
        // getPresenter(null) asks the row's adapter for its presenter without a real item. Before
        // data arrives, the first row is drawn by the wide placeholder presenter.
        assertTrue(items(rows, 0).getPresenter(null) instanceof WideCollectionPlaceholderPresenter);

        // waitFor polls until the condition holds. The first row's first item changes from a
        // placeholder to a FilmsCollection once the catalogue is loaded.
        waitFor("the catalogue's rows", () -> items(rows, 0).size() > 0 && items(rows, 0).get(0) instanceof FilmsCollection);
        // 5 genres have titles, 6 collections: the first 5 collections, the chips, two genre rows, the sixth collection
        assertEquals(Arrays.asList("Все фильмы и сериалы", null, "Драма", "Комедия", "Подборки"), headers(rows));
        // The first row holds five collections, and the "Подборки" row at index 4 holds only the
        // sixth.
        assertEquals(5, items(rows, 0).size());
        assertEquals(1, items(rows, 4).size());
        ObjectAdapter drama = items(rows, 2);
        assertTrue(drama.get(0) instanceof ShortTorrent);
        // The last item of a genre row is a SeasonView tile that carries the genre name and a
        // separate visual label.
        SeasonView watchAll = (SeasonView) drama.get(drama.size() - 1);
        assertEquals("Драма", watchAll.getName());
        assertEquals("Смотреть все", watchAll.getVisualName());

        View screen = catalog.requireView();
        // The chips fill in separately from the rows, so the test waits until the last chip's text
        // is on screen.
        waitFor("the genre chips", () -> texts(screen, R.id.textTv).contains("Фантастика"));
        assertEquals(Arrays.asList("Все", "Сериалы", "Фильмы", "Драма", "Комедия", "Триллер", "Детектив", "Фантастика"),
                texts(screen, R.id.textTv));

        // DOWN from the first row focuses the "Все" chip
        catalog.setSelectedPosition(0, false);
        // Lets the selection change settle before the key event, so that DOWN is handled from row
        // 0.
        Screens.run(100);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        View all = withText(screen, R.id.textTv, "Все");
        assertTrue("the \"Все\" chip has no focus", clickableOf(all).hasFocus());

        // a card opens the title screen
        catalog.setSelectedPosition(2, false);
        // The drama row's cards are only found once row 2 is selected and its views are laid out.
        waitFor("the drama row's cards", () -> texts(screen, R.id.nameTv).contains("Город огней"));
        clickableOf(withText(screen, R.id.nameTv, "Город огней")).performClick();
        // Robolectric records started activities instead of launching them. The next recorded
        // intent is the one the card click sent.
        Intent title = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SerialActivity.class.getName(), title.getComponent().getClassName());
        assertEquals("gorod-ognei", title.getStringExtra("slug"));

        // a chip opens the filtered list of its genre, sorted by popularity
        catalog.setSelectedPosition(1, false);
        // Row 1 holds the chips; selecting it and letting it settle makes the chip views
        // clickable.
        Screens.run(200);
        clickableOf(withText(screen, R.id.textTv, "Комедия")).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        FilterFragment filtered = (FilterFragment) main.currentFragment;
        assertEquals("Комедия", filtered.requireArguments().getString("genre"));
        assertEquals("popularity", filtered.requireArguments().getString("sort"));
    }

    @Test
    public void theWatchAllTileOfAGenreRowOpensThatGenresList() {
        MainActivity main = FilmsScreens.openMain();
        navigation(main).binding.secondItem.getRoot().performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        AllSerialsFragment catalog = (AllSerialsFragment) main.currentFragment;
        // Five rows means the loaded layout; the placeholder layout has three.
        waitFor("the catalogue's rows", () -> catalog.getRowsAdapter().size() == 5);
        catalog.setSelectedPosition(3, false);
        // A row's view holder exists only after the row is laid out, which selecting row 3 brings
        // about.
        waitFor("the comedy row", () -> catalog.getRowViewHolder(3) != null);
        ObjectAdapter comedy = items(catalog.getRowsAdapter(), 3);
        assertTrue(comedy.get(comedy.size() - 1) instanceof SeasonView);
        HorizontalGridView cards = ((ListRowPresenter.ViewHolder) catalog.getRowViewHolder(3)).getGridView();
        // Selecting the last position scrolls the row so the tile's view holder gets created.
        // With, for example, five cards plus the tile, that is position 5.
        cards.setSelectedPosition(comedy.size() - 1);
        waitFor("the watch-all tile", () -> cards.findViewHolderForAdapterPosition(comedy.size() - 1) != null);
        View tile = cards.findViewHolderForAdapterPosition(comedy.size() - 1).itemView;
        tile.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        FilterFragment filtered = (FilterFragment) main.currentFragment;
        assertEquals("Комедия", filtered.requireArguments().getString("genre"));
        // The filtered list takes the place of the catalogue in the rows_container slot. It is not
        // stacked elsewhere.
        assertSame(filtered, main.getSupportFragmentManager().findFragmentById(R.id.rows_container));
    }

    /**
     * Assumes every row is a ListRow; any other row type throws ClassCastException.
     */
    private static ObjectAdapter items(ArrayObjectAdapter rows, int row) {
        return ((ListRow) rows.get(row)).getAdapter();
    }

    /**
     * Gives one entry per row, in order. A row without a header item, such as the chips row, gives
     * null.
     */
    private static List<String> headers(ArrayObjectAdapter rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            out.add(row.getHeaderItem() == null ? null : row.getHeaderItem().getName());
        }
        return out;
    }
}
