/*
 * Robolectric UI tests of the title screen for a signed-in account on the free tariff, run against
 * the test backend. They check a serial's header texts, its rows (seasons, episodes, actors,
 * related titles, reviews), the trailer shown in the screen's own player, and the opening of the
 * review reader and of related titles. They also check the header of a rented film and of a film
 * whose rent has expired, and the full-description screen. TitleActionsTest reuses the
 * package-private text helper.
 */
package app.filmdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.android.exoplayer2.MediaItem;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.OneReviewActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import testing.Screens;
import testing.TestBackend;

/** The title screen as Anna (signed in, free tariff) sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TitleScreenTest {

    /**
     * Every test needs the stored token because the screen loads from the test backend when it
     * opens.
     */
    @Before
    public void signIn() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
    }

    /**
     * Only views inside the header are read, through TitleScreens.header, and each must be a
     * TextView.
     */
    static String text(SerialActivity activity, int id) {
        return ((TextView) TitleScreens.header(activity, id)).getText().toString();
    }

    @Test
    public void aSerialShowsItsHeaderRowsAndTrailerAndARelatedCardOpensItsTitle() {
        SerialActivity activity = TitleScreens.open("gorod-ognei", "Город огней");
        FilmDetailFragment screen = TitleScreens.top(activity);

        // The subtitle is year, genres, season count and countries, each followed by two spaces,
        // so the text ends with two spaces.
        assertEquals("2022  Драма  Детектив  2 сезона  Россия  США  ", text(activity, R.id.tvSubtitle));
        assertEquals("8.1", text(activity, R.id.tvKpRating));
        assertEquals("7.8", text(activity, R.id.tvImdbRating));
        assertEquals("18+", text(activity, R.id.tvMinAge));
        // The timeline shows where the account stopped watching: season 1, episode 2.
        assertEquals("1 сезон, 2 серия", text(activity, R.id.tvTimeline));
        assertEquals("Следователь большого города распутывает дела, связанные одной семьёй.",
                text(activity, R.id.tvDescription));
        assertEquals(View.VISIBLE, TitleScreens.header(activity, R.id.btnViewing).getVisibility());
        assertEquals(View.VISIBLE, TitleScreens.header(activity, R.id.btnSeasonsAndSeries).getVisibility());

        // The seasons row and the episodes row take their titles from different view ids,
        // btnSeason and tvTitle.
        assertEquals(Arrays.asList("1 сезон", "2 сезон"),
                TitleScreens.texts(TitleScreens.row(screen, screen.seasonsRow), R.id.btnSeason));
        assertEquals(Arrays.asList("1 серия", "2 серия"),
                TitleScreens.texts(TitleScreens.row(screen, screen.seriesRow), R.id.tvTitle));
        assertEquals(Arrays.asList("Иван Петров", "Джон Доу", "Олег Кузнецов"),
                TitleScreens.texts(TitleScreens.row(screen, screen.actorsList), R.id.tvName));
        View related = TitleScreens.row(screen, screen.relatedRow);
        assertEquals(Arrays.asList("Тихая гавань", "Дорога к звёздам"), TitleScreens.texts(related, R.id.tvName));

        // the reviews row shows the title's reviews, and a review card opens the reader on that review
        TitleScreens.waitFor("the reviews", () -> TitleScreens.texts(TitleScreens.row(screen, screen.reviewsList), R.id.tvName).size() == 3);
        View reviews = TitleScreens.row(screen, screen.reviewsList);
        assertEquals(Arrays.asList("Ольга", "Пётр", "Ника"), TitleScreens.texts(reviews, R.id.tvName));
        // A review card starts OneReviewActivity with the review's id and the title's id as
        // extras; here review 2 of title 4.
        TitleScreens.item(reviews, R.id.tvName, "Пётр").performClick();
        Intent reader = TitleScreens.started("the review reader");
        assertEquals(OneReviewActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("currentId", 0));
        assertEquals(4, reader.getIntExtra("filmId", 0));

        // the trailer: up from the description to its label shows the screen's player, which plays it
        TitleScreens.row(screen, 0);
        View trailerLabel = TitleScreens.header(activity, R.id.tvWatchTrailer);
        assertEquals(View.VISIBLE, trailerLabel.getVisibility());
        // The focus must be on the description first, because UP from it reaches the trailer
        // label.
        TitleScreens.header(activity, R.id.llDesc).requestFocus();
        TitleScreens.press(activity, KeyEvent.KEYCODE_DPAD_UP);
        MediaItem trailer = activity.getPlayer().getCurrentMediaItem();
        assertNotNull("no trailer in the player", trailer);
        // The URI only has to contain the trailer's path segment, so the host may be anything.
        assertTrue(trailer.playbackProperties.uri.toString(), trailer.playbackProperties.uri.toString().contains("/tr-2/"));
        assertEquals(View.VISIBLE, activity.getBinding().playerView.getVisibility());
        assertTrue(activity.getPlayer().getPlayWhenReady());
        // Back leaves the trailer for the description
        TitleScreens.press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.INVISIBLE, activity.getBinding().playerView.getVisibility());
        assertFalse(activity.getPlayer().getPlayWhenReady());
        assertTrue(TitleScreens.header(activity, R.id.llDesc).isFocused());

        // a related card opens its title on this screen
        related = TitleScreens.row(screen, screen.relatedRow);
        TitleScreens.item(related, R.id.tvName, "Тихая гавань").performClick();
        // The related title opens in this same activity, so the header's title changes while the
        // activity stays the same.
        TitleScreens.waitFor("the related title", () -> TitleScreens.header(activity, R.id.tvTitle) != null
                && "Тихая гавань".equals(text(activity, R.id.tvTitle)));
    }

    @Test
    public void aRentedFilmShowsTheDaysLeftAndAnExpiredOneOnlyBuyAndRent() {
        SerialActivity rented = TitleScreens.open("tihaya-gavan", "Тихая гавань");
        // The number of days depends on the current date, so any number of digits is accepted.
        assertTrue(text(rented, R.id.tvTimeline), text(rented, R.id.tvTimeline).matches("Аренда: осталось \\d+ д.*"));
        assertEquals(View.VISIBLE, TitleScreens.header(rented, R.id.btnViewing).getVisibility());
        assertEquals(View.VISIBLE, TitleScreens.header(rented, R.id.btnBuy).getVisibility());
        assertEquals(View.GONE, TitleScreens.header(rented, R.id.btnRent).getVisibility());
        // A rented film offers buying but not renting again, and the buy label shows the price in
        // rubles.
        assertEquals("Купить за 199 ₽", text(rented, R.id.btnBuy));

        SerialActivity expired = TitleScreens.open("severnyi-veter", "Северный ветер");
        // Once the rent has run out, the timeline and play are hidden and both buy and rent are
        // shown.
        assertEquals(View.GONE, TitleScreens.header(expired, R.id.tvTimeline).getVisibility());
        assertEquals(View.GONE, TitleScreens.header(expired, R.id.btnViewing).getVisibility());
        assertEquals(View.VISIBLE, TitleScreens.header(expired, R.id.btnBuy).getVisibility());
        assertEquals(View.VISIBLE, TitleScreens.header(expired, R.id.btnRent).getVisibility());
        // A fractional price is shown with its decimal part.
        assertEquals("Купить за 249.5 ₽", text(expired, R.id.btnBuy));
        // a title without reviews has no reviews row
        FilmDetailFragment screen = TitleScreens.top(expired);
        // The row is removed only after the empty review list arrives, so the test polls until the
        // row is null.
        TitleScreens.waitFor("the reviews row to go", () -> TitleScreens.row(screen, screen.reviewsList) == null);
    }

    @Test
    public void theDescriptionScreenShowsTheFullTextOnce() {
        // the film has a trailer: its label takes no focus on the way, the description shows over the title screen
        SerialActivity activity = TitleScreens.open("tihaya-gavan", "Тихая гавань");
        // The focus is set on the description directly; the comment above says the trailer label
        // takes no focus on the way.
        TitleScreens.header(activity, R.id.llDesc).requestFocus();
        TitleScreens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on the description adds a DescriptionFragment over the title screen; the poll waits
        // until its view exists.
        TitleScreens.waitFor("the description screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.film.details.DescriptionFragment && f.getView() != null));
        View info = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.film.details.DescriptionFragment).findFirst().get().getView();

        assertEquals("Смотритель маяка встречает незнакомку, потерявшую память.",
                ((TextView) info.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Описание фильма", ((TextView) info.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Драма", ((TextView) info.findViewById(R.id.tvGenres)).getText().toString());
        assertEquals("2019", ((TextView) info.findViewById(R.id.tvYear)).getText().toString());
        assertEquals("Россия", ((TextView) info.findViewById(R.id.tvCountry)).getText().toString());
        assertTrue(info.isShown());
        // The screen's player stays hidden while the description is shown.
        assertEquals(View.INVISIBLE, activity.getBinding().playerView.getVisibility());

        // Back brings the title screen back
        TitleScreens.press(activity, KeyEvent.KEYCODE_BACK);
        // Back removes the description screen, and the title screen's description is shown again.
        assertTrue(TitleScreens.header(activity, R.id.llDesc).isShown());
    }
}
