/*
 * Drives the search screen, opened from the main screen's side navigation, against the test
 * backend. It reads only the first row of the view model's adapter, through header and names,
 * types into the leanback search box and clicks the cards found under the screen's view tree. A
 * Requests recorder, opened in try-with-resources, shows which films/ queries the app sent;
 * clearing it before an action makes its first entry the request that action caused.
 */
package app.films.main;

import static app.films.FilmsScreens.clickableOf;
import static app.films.FilmsScreens.navigation;
import static app.films.FilmsScreens.texts;
import static app.films.FilmsScreens.waitFor;
import static app.films.FilmsScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.app.RowsSupportFragment;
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
import app.films.FilmsScreens.Requests;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void searchShowsPopularFilmsThenResultsByNamePagesOffersCollectionsWhenNothingMatchesAndOpensAResult() {
        MainActivity main = FilmsScreens.openMain();
        try (Requests requests = new Requests()) {
            // The fourth navigation item opens search; executePendingTransactions commits the
            // fragment switch so currentFragment is already the SearchFragment.
            navigation(main).binding.fourthItem.getRoot().performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            SearchFragment search = (SearchFragment) main.currentFragment;
            ObjectAdapter rows = search.getViewModel().adapter;

            // before typing: the popular films
            waitFor("the popular films", () -> "Популярные варианты".equals(header(rows)));
            assertEquals(Arrays.asList("Город огней", "Тихая гавань", "Дорога к звёздам", "Лесная школа",
                    "Северный ветер", "Последний рейс", "Старый сад", "Весёлый почтальон", "Глубокий омут", "Последний свидетель"), names(rows));
            // The first films/ request since the recorder opened is the popular list, asked in
            // popularity order.
            assertEquals("popularity", requests.to("films/").get(0).queryParameter("ordering"));

            // a loading card holds no title (its item is Unit): OK on it does nothing
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            ((RowsSupportFragment) search.getChildFragmentManager().findFragmentById(R.id.lb_results_frame))
                    .getOnItemViewClickedListener().onItemClicked(null, kotlin.Unit.INSTANCE, null, null);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // typing searches by name
            EditText box = search.requireView().findViewById(R.id.lb_search_text_editor);
            // Dropping the requests so far makes get(0) below the first request of this search.
            requests.clear();
            box.setText("ая");
            // Both the header and exactly 2 names are awaited, because the header can already read
            // as results while the list is still filling.
            waitFor("the search results", () -> "Результат поиска".equals(header(rows)) && names(rows).size() == 2);
            assertEquals(Arrays.asList("Тихая гавань", "Лесная школа"), names(rows));
            HttpUrl query = requests.to("films/").get(0);
            assertEquals("ая", query.queryParameter("name"));
            assertEquals("1", query.queryParameter("page"));

            // choosing a result near the end of the row asks for the next page of the same search
            View screen = search.requireView();
            waitFor("the result cards", () -> texts(screen, R.id.nameTv).contains("Лесная школа"));
            // Focusing the last of the 2 result cards puts the selection near the row's end; the
            // poll needs both page 2 and the same name, so another films/ request cannot satisfy
            // it.
            clickableOf(withText(screen, R.id.nameTv, "Лесная школа")).requestFocus();
            waitFor("the next page", () -> requests.to("films/").stream()
                    .anyMatch(url -> "2".equals(url.queryParameter("page")) && "ая".equals(url.queryParameter("name"))));

            // nothing found: collections are offered instead
            box.setText("Ничего похожего");
            waitFor("the empty state", () -> header(rows).startsWith("К сожалению поиск не дал результатов"));
            ObjectAdapter offered = ((ListRow) rows.get(0)).getAdapter();
            assertEquals("Лучшее за год", ((FilmsCollection) offered.get(0)).getLabel());
            // The last offered collection has id -1, which sets it apart from the collections the
            // backend sent.
            assertEquals(-1, ((FilmsCollection) offered.get(offered.size() - 1)).getId());
            // its header is drawn at the row header presenter's 21dp
            String noHits = header(rows);
            waitFor("the empty state's header", () -> texts(screen, R.id.row_header).contains(noHits));
            // The expected size is 21dp turned into pixels by the screen density, with half a
            // pixel of tolerance.
            assertEquals(21 * screen.getResources().getDisplayMetrics().density,
                    ((TextView) withText(screen, R.id.row_header, noHits)).getTextSize(), 0.5f);

            // opening a result: the title screen, and the title's popularity goes up
            box.setText("Город");
            waitFor("the search results", () -> names(rows).equals(Arrays.asList("Город огней")));
            waitFor("the result card", () -> texts(screen, R.id.nameTv).contains("Город огней"));
            // Clearing here counts only the requests the click causes; Requests.to matches the
            // whole path, so the popularity request is not counted under films/ and the last
            // assertion means no new list query was sent.
            requests.clear();
            clickableOf(withText(screen, R.id.nameTv, "Город огней")).performClick();
            Intent title = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SerialActivity.class.getName(), title.getComponent().getClassName());
            assertEquals("gorod-ognei", title.getStringExtra("slug"));
            waitFor("the popularity request", () -> !requests.to("films/gorod-ognei/increase-popularity/").isEmpty());
            assertTrue(requests.to("films/").isEmpty());
        }
    }

    /**
     * Gives an empty string while the adapter holds no rows, so the waits' equals and startsWith
     * can run before the first row comes.
     */
    private static String header(ObjectAdapter rows) {
        return rows.size() == 0 ? "" : ((ListRow) rows.get(0)).getHeaderItem().getName();
    }

    /**
     * Only film items are named; loading items and collections are skipped, so the count reflects
     * the films loaded so far.
     */
    private static List<String> names(ObjectAdapter rows) {
        List<String> out = new ArrayList<>();
        if (rows.size() == 0) return out;
        ObjectAdapter items = ((ListRow) rows.get(0)).getAdapter();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FilmsAllV21Serializer) out.add(((FilmsAllV21Serializer) items.get(i)).getName());
        }
        return out;
    }
}
