/*
 * Drives the filtered film list against the test server: genres, years, sort order, novelty period
 * and countries are changed in turn through their picker activities, then the list is reset and
 * Back is pressed. Requests records outgoing URLs. Before each picker result is delivered it is
 * cleared, so assertQuery sees only the reload that result caused. Pickers are started for a
 * result, but the result is not handed back on its own here. returnResult passes the finished
 * picker's result code and intent to the main activity. Row 0 of the list adapter holds the filter
 * buttons; results fill the rows after it.
 */
package app.films.ui;

import static app.films.FilmsScreens.texts;
import static app.films.FilmsScreens.waitFor;
import static app.films.FilmsScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.films.FilmsScreens;
import app.films.FilmsScreens.Requests;
import app.films.home.FilterByType;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.ui.activity.FilterActivity;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.SortActivity;
import okhttp3.HttpUrl;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    @Test
    public void filteredListLoadsRefiltersThroughThePickersResetsAndBackSelectsTheFirstRow() throws Exception {
        MainActivity main = FilmsScreens.openMain();
        try (Requests requests = new Requests()) {
            // as the home screen's "new" tiles open it: a genre, sorted by novelty
            main.openFilteredList(new FilterByType(0, "Драма", true));
            main.getSupportFragmentManager().executePendingTransactions();
            FilterFragment list = (FilterFragment) main.currentFragment;
            waitFor("the first results", () -> names(list).size() == 3);
            // The filter options are fetched once when the list opens.
            assertEquals(1, requests.to("films/filters/").size());
            assertQuery(requests, 1, "ordering=novelty", "novelty=0", "genres=1");
            assertEquals(Arrays.asList("Дорога к звёздам", "Город огней", "Тихая гавань"), names(list));
            assertEquals("Драма", header(list, 1));

            // genres: a multi-select picker, the opening genre already chosen
            Activity genres = open(list, main, R.id.genresInclude);
            assertTrue(genres instanceof FilterActivity);
            assertEquals(Arrays.asList("Детектив", "Документальный", "Драма", "Комедия", "Триллер", "Фантастика"),
                    texts(genres.getWindow().getDecorView(), R.id.varialtTv));
            click(genres, "Комедия");
            click(genres, "Триллер");
            genres.findViewById(R.id.applyTv).performClick();
            // Cleared after apply but before the result is returned, so only the reload caused by
            // the result is counted.
            requests.clear();
            returnResult(main, genres);
            // six titles: rows of five
            waitFor("the results of three genres", () -> names(list).size() == 6);
            assertQuery(requests, 1, "ordering=novelty", "novelty=0", "genres=1, 2, 3");
            // Six titles at five per row make two result rows. Together with the buttons row, the
            // adapter holds three rows.
            assertEquals(3, list.adapter.size());
            assertEquals(5, row(list, 1).size());
            assertEquals("Драма, Комедия, Триллер", header(list, 1));
            // The genres button shows its label plus a counter of chosen genres, here 3.
            assertEquals(Arrays.asList("Жанры", "3"), label(list, R.id.genresInclude));

            // scrolling down to the last row asks for the next page
            list.setSelectedPosition(2, false);
            waitFor("the next page", () -> requests.to("films/").size() == 2);
            assertEquals("2", requests.to("films/").get(1).queryParameter("page"));

            // years: five-year ranges, then single years
            Activity years = open(list, main, R.id.yearsInclude);
            List<String> variants = texts(years.getWindow().getDecorView(), R.id.varialtTv);
            assertEquals("2017 - 2022", variants.get(0));
            click(years, "2017 - 2022");
            years.findViewById(R.id.applyTv).performClick();
            requests.clear();
            returnResult(main, years);
            waitFor("the results of 2017-2022", () -> names(list).size() == 4);
            // The genre choice stays while the year range is added.
            assertQuery(requests, 1, "genres=1, 2, 3", "years=2017,2022");
            assertEquals("Драма, Комедия, Триллер, 2017 - 2022", header(list, 1));
            assertEquals(Arrays.asList("Год", "1"), label(list, R.id.yearsInclude));

            // sort and novelty: single-choice pickers
            Activity sort = open(list, main, R.id.sortTv);
            assertTrue(sort instanceof SortActivity);
            assertEquals(Arrays.asList("По популярности", "По алфавиту", "По новизне"),
                    texts(sort.getWindow().getDecorView(), R.id.varialtTv));
            click(sort, "По алфавиту");
            // The sort picker has no apply button; choosing a variant finishes it, and
            // returnResult checks that it is finishing.
            requests.clear();
            returnResult(main, sort);
            waitFor("the results by name", () -> names(list).equals(
                    Arrays.asList("Город огней", "Дорога к звёздам", "Северный ветер", "Тихая гавань")));
            assertQuery(requests, 1, "ordering=name", "years=2017,2022");
            // With name ordering and novelty still 0, the novelty key is left out of the query.
            assertNull(requests.to("films/").get(0).queryParameter("novelty"));
            assertEquals("По алфавиту", ((TextView) list.requireView().findViewById(R.id.sortTv)).getText().toString());

            Activity days = open(list, main, R.id.daysTv);
            click(days, "За месяц");
            requests.clear();
            returnResult(main, days);
            waitFor("the month's novelties", () -> names(list).equals(Arrays.asList("Город огней", "Дорога к звёздам")));
            // The month choice is sent as novelty=30 and keeps the name ordering.
            assertQuery(requests, 1, "ordering=name", "novelty=30");
            assertEquals("За месяц", ((TextView) list.requireView().findViewById(R.id.daysTv)).getText().toString());

            // countries: nothing matches, the empty state replaces the loading row
            Activity countries = open(list, main, R.id.countriesInclude);
            click(countries, "Франция");
            countries.findViewById(R.id.applyTv).performClick();
            requests.clear();
            returnResult(main, countries);
            String nothing = main.getString(R.string.you_dont_find_any_serials);
            waitFor("the empty state", () -> texts(list.requireView(), R.id.tvTitle).contains(nothing));
            assertQuery(requests, 1, "country_original=3");
            // Two rows remain: the buttons row and the empty state, with no result rows.
            assertEquals("only the buttons and the empty state", 2, list.adapter.size());

            // Reset: the opening genre again, by popularity, for all time
            requests.clear();
            list.requireView().findViewById(R.id.resetTv).performClick();
            waitFor("the reset results", () -> names(list).size() == 3);
            // Reset goes back to the opening genre with popularity ordering. Years, countries and
            // novelty are dropped, as the null checks below show.
            assertQuery(requests, 1, "ordering=popularity", "genres=1");
            HttpUrl reset = requests.to("films/").get(0);
            assertNull(reset.queryParameter("years"));
            assertNull(reset.queryParameter("country_original"));
            assertNull(reset.queryParameter("novelty"));
            assertEquals(Arrays.asList("Все годы"), label(list, R.id.yearsInclude));
            assertEquals("По популярности", ((TextView) list.requireView().findViewById(R.id.sortTv)).getText().toString());
            assertEquals("Все", ((TextView) list.requireView().findViewById(R.id.daysTv)).getText().toString());

            // Back on a results row selects the first row and stays on the list
            list.setSelectedPosition(1, false);
            // Lets the selection reach row 1 before Back is dispatched. Down and up are sent,
            // making a full key press.
            Screens.run(200);
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Screens.run(200);
            // Back moved the selection to the buttons row, and the list is still the current
            // fragment.
            assertEquals(0, list.getSelectedPosition());
            assertSame(list, main.currentFragment);
        }
    }

    /** Clicks a filter button and opens the picker it starts. */
    private static Activity open(FilterFragment list, MainActivity main, int button) throws Exception {
        // The filter buttons live in row 0, so it is selected and given time to lay out before the
        // click.
        list.setSelectedPosition(0, false);
        Screens.run(200);
        list.requireView().findViewById(button).performClick();
        // Takes the activity that the click started, with a 10 000 limit; a short run then lets
        // its list of variants bind.
        Activity picker = Screens.next(10_000);
        Screens.run(300);
        return picker;
    }

    private static void click(Activity picker, String variant) {
        withText(picker.getWindow().getDecorView(), R.id.varialtTv, variant).performClick();
    }

    /** The picker finished: its result goes back to the screen that started it. */
    private static void returnResult(MainActivity main, Activity picker) {
        // The picker must already have finished itself, after apply or after a single choice.
        assertTrue(picker.isFinishing());
        // The picker's own intent serves as the request intent, so the main activity receives the
        // picker's result code and result intent.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The last films/ request asked for page 1 with these parameters (and only one was sent). */
    private static void assertQuery(Requests requests, int page, String... params) {
        // Waits for at least one films/ request, then demands exactly one, so a duplicate reload
        // fails with the list of URLs.
        waitFor("the films/ request", () -> !requests.to("films/").isEmpty());
        List<HttpUrl> sent = requests.to("films/");
        assertEquals("films/ requests: " + sent, 1, sent.size());
        HttpUrl url = sent.get(0);
        assertEquals(String.valueOf(page), url.queryParameter("page"));
        assertEquals("10", url.queryParameter("page_size"));
        for (String param : params) {
            // A limit of 2 splits only at the first "=", so "genres=1, 2, 3" gives the key genres
            // and the value "1, 2, 3".
            String[] kv = param.split("=", 2);
            assertEquals(url.toString(), kv[1], url.queryParameter(kv[0]));
        }
    }

    private static ObjectAdapter row(FilterFragment list, int row) {
        return ((ListRow) list.adapter.get(row)).getAdapter();
    }

    private static String header(FilterFragment list, int row) {
        return ((ListRow) list.adapter.get(row)).getHeaderItem().getName();
    }

    /** Names of the films shown in the result rows, in order. */
    private static List<String> names(FilterFragment list) {
        List<String> out = new ArrayList<>();
        // Starts at row 1 to skip the buttons row. Only FilmsAllV21Serializer items count, so
        // empty-state items and other non-film items are skipped.
        for (int r = 1; r < list.adapter.size(); r++) {
            ObjectAdapter items = row(list, r);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FilmsAllV21Serializer) out.add(((FilmsAllV21Serializer) items.get(i)).getName());
            }
        }
        return out;
    }

    /** A filter button's shown label and counter. */
    private static List<String> label(FilterFragment list, int button) {
        // The label texts come before the counter texts. A button without a counter, such as years
        // after reset, gives just its label.
        View b = list.requireView().findViewById(button);
        List<String> out = new ArrayList<>(texts(b, R.id.textTv));
        out.addAll(texts(b, R.id.countTv));
        return out;
    }
}
