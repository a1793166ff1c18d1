/*
 * Checks which parameters FilmsPageQuery puts into the map it passes to Api.mobileFilms, for
 * several FilmsViewModel filter states. A dynamic proxy implements Api. It records a copy of the
 * map from each mobileFilms call in sent and answers every call with Single.never(), so no
 * response is ever delivered. Each invoke(page) result is compared to an exact Map.of, so an extra
 * or missing key fails the test as surely as a wrong value.
 */
package app.films.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;
import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter;
import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class FilmsPageQueryTest {
    /**
     * Holds the map from the latest mobileFilms call; each call overwrites it.
     */
    private Map<String, Object> sent;

    @Test
    public void theQueryCarriesOnlyTheChosenFilterParts() {
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class}, (proxy, method, args) -> {
            // Copying keeps the recorded map fixed even if the map passed in is changed
            // afterwards.
            if (method.getName().equals("mobileFilms")) sent = new HashMap<>((Map<String, Object>) args[0]);
            return Single.never();
        });
        FilmsViewModel viewModel = new FilmsViewModel(api, new AmplitudeStats(RuntimeEnvironment.getApplication()));
        FilmsPageQuery query = new FilmsPageQuery(viewModel);

        // "Сериалы": the category only; novelty is left out while it is 0 and the order is not by novelty
        viewModel.setCurrentFilter(viewModel.filterFor("Сериалы"));
        query.invoke(1);
        // Page size is always 10. A filter with a category adds it alone; no genres, countries or
        // years keys appear.
        assertEquals(Map.of("page", 1, "page_size", 10, "ordering", "popularity", "category", "serial"), sent);

        // by novelty the novelty is always sent, 0 too
        viewModel.setOrdering("novelty");
        query.invoke(2);
        // Under novelty ordering the novelty key is present even at its zero value.
        assertEquals(Map.of("page", 2, "page_size", 10, "ordering", "novelty", "novelty", 0, "category", "serial"), sent);

        // other orders send it once it is set; genres and countries go as ids, year ranges joined by "|"
        MobileFilter filter = viewModel.filterFor("Все");
        filter.setGenres(Arrays.asList(new GenresFilms(1, "Драма"), new GenresFilms(3, "Триллер")));
        filter.setCountryOriginal(Collections.singletonList(new CountryFilms(2, "США")));
        filter.setYearRanges(Arrays.asList("2017,2022", "2010"));
        viewModel.setCurrentFilter(filter);
        viewModel.setOrdering("name");
        viewModel.setNovelty(3);
        query.invoke(1);
        // Genre ids are joined by comma and space, so ids 1 and 3 give "1, 3". Year ranges are
        // joined by "|", so "2017,2022" and "2010" give "2017,2022|2010".
        assertEquals(Map.of("page", 1, "page_size", 10, "ordering", "name", "novelty", 3, "genres", "1, 3",
                "country_original", "2", "years", "2017,2022|2010"), sent);
    }
}
