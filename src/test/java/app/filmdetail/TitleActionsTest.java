/*
 * Robolectric UI tests of the title screen's header buttons, run against the test backend. Rating
 * and favourite changes are checked on the open screen and again on a newly opened copy of the
 * same title, which shows what the server holds. Play is checked with the account unpaid and then
 * paid, and paid is reset in finally. Buy and rent are checked by their toasts, which name the
 * site domain set through Settings.
 */
package app.filmdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.filter.ProblemType;
import app.filter.TariffProblem;
import app.film.rating.RatingFragment;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

/** What the header's buttons do: rate, favourite, play, buy and rent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TitleActionsTest {

    /**
     * Delegates to TitleScreenTest's text helper, which reads a header TextView's text.
     */
    private static String text(SerialActivity activity, int id) {
        return TitleScreenTest.text(activity, id);
    }

    @Test
    public void theUsersRatingIsSentAndTheHeaderFollows() {
        // The title starts unrated for this account, so the button shows its plain label and the
        // overall rating shows 0.0.
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        SerialActivity activity = TitleScreens.open("doroga-k-zvezdam", "Дорога к звёздам");
        assertEquals("Оценить", text(activity, R.id.btnRate));
        // nobody has rated the title yet
        assertEquals("0.0", text(activity, R.id.tvTvRating));

        // The rate button opens a RatingFragment in this activity; the poll waits until its view
        // exists.
        TitleScreens.header(activity, R.id.btnRate).performClick();
        TitleScreens.waitFor("the rating screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RatingFragment && f.getView() != null));
        View rating = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingFragment).findFirst().get().getView();
        ((ViewGroup) rating.findViewById(R.id.stars)).getChildAt(6).performClick();

        // The header is updated after the rating is sent, so the test polls for the new button
        // label.
        TitleScreens.waitFor("the header's rating", () -> "Оценка 7".equals(text(activity, R.id.btnRate)));
        // 7 is the only rating the title has, so the overall rating becomes 7.0.
        assertEquals("7.0", text(activity, R.id.tvTvRating));
        // The rating fragment must be removed once the rating is sent.
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RatingFragment && f.isAdded()));

        // the server has it: the title opened again shows the same
        SerialActivity again = TitleScreens.open("doroga-k-zvezdam", "Дорога к звёздам");
        // A new screen loads the title from the server, so a rating kept only on the client would
        // fail here.
        assertEquals("Оценка 7", text(again, R.id.btnRate));
        assertEquals("7.0", text(again, R.id.tvTvRating));
    }

    /**
     * The analytics events are read from the log lines under the AmplitudeStats tag. Matching on
     * the start of the message allows any text after it.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("AmplitudeStats").stream().anyMatch(l -> l.msg.startsWith(event));
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesTheTitle() {
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        SerialActivity activity = TitleScreens.open("lesnaya-shkola", "Лесная школа");
        Checkable favourite = TitleScreens.header(activity, R.id.btnAddToFavorite);
        assertFalse(favourite.isChecked());

        ((View) favourite).performClick();
        // The test polls for the analytics line that reports the add, which appears after the
        // click, before reopening the title.
        TitleScreens.waitFor("SWITCH_FAVORITES", () -> logged("switch favorites {\"added\":true}"));
        assertTrue(((Checkable) TitleScreens.header(activity, R.id.btnAddToFavorite)).isChecked());
        SerialActivity again = TitleScreens.open("lesnaya-shkola", "Лесная школа");
        // The new copy of the title must show the favourite set, so the state comes from the
        // server.
        assertTrue("not a favourite on the server", ((Checkable) TitleScreens.header(again, R.id.btnAddToFavorite)).isChecked());

        // The second click goes to the first screen's button, which removes the title again.
        TitleScreens.header(activity, R.id.btnAddToFavorite).performClick();
        TitleScreens.waitFor("SWITCH_FAVORITES", () -> logged("switch favorites {\"added\":false}"));
        assertFalse(((Checkable) TitleScreens.header(activity, R.id.btnAddToFavorite)).isChecked());
        SerialActivity third = TitleScreens.open("lesnaya-shkola", "Лесная школа");
        assertFalse("still a favourite on the server", ((Checkable) TitleScreens.header(third, R.id.btnAddToFavorite)).isChecked());
    }

    /**
     * The domain is set first because both the buy and the rent toasts include it.
     */
    @Test
    public void playChecksTheTariffAndBuyAndRentPointToTheSite() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        Settings.INSTANCE.setDomen("site.example");
        SerialActivity activity = TitleScreens.open("tihaya-gavan", "Тихая гавань");

        // unpaid: the no-tariff screen with the problem of an unpaid user
        TitleScreens.header(activity, R.id.btnViewing).performClick();
        // The account starts unpaid, so play starts the no-tariff screen instead of the player.
        Intent noTariff = TitleScreens.started("the no-tariff screen");
        assertEquals(NoTariffActivity.class.getName(), noTariff.getComponent().getClassName());
        // The no-tariff screen gets a TariffProblem extra whose type tells it why play was
        // refused.
        assertEquals(ProblemType.NOT_PAID, ((TariffProblem) noTariff.getParcelableExtra("problem")).type);

        // paid: the player starts; when it answers that the rent ran out, the rent-expired toast shows
        TestBackend.get().setPaid(1, true);
        try {
            TitleScreens.header(activity, R.id.btnViewing).performClick();
            Intent player = TitleScreens.started("the player");
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            // The player's result code -200 is the one this screen answers with the rent-expired
            // toast.
            Shadows.shadowOf(activity).receiveResult(player, -200, null);
            // The result is handled on the main looper, so the looper is run before the toast is
            // read.
            Screens.run(100);
            assertEquals("Срок аренды истёк", ShadowToast.getTextOfLatestToast());
        } finally {
            TestBackend.get().setPaid(1, false);
        }

        // Buy does not start a purchase on the TV; it shows a toast that names the site.
        TitleScreens.header(activity, R.id.btnBuy).performClick();
        assertEquals("Купить фильм можно на сайте site.example", ShadowToast.getTextOfLatestToast());
        // The rent button is visible only on a title whose rent has run out, so this title is
        // opened for the rent check.
        SerialActivity expired = TitleScreens.open("severnyi-veter", "Северный ветер");
        TitleScreens.header(expired, R.id.btnRent).performClick();
        assertEquals("Взять фильм в аренду можно на сайте site.example", ShadowToast.getTextOfLatestToast());
    }
}
