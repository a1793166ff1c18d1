/*
 * Opens a serial's title screen under Robolectric against the backend replacement, clicks its
 * seasons button, and waits for the seasons screen to list two seasons. The test checks the season
 * chips and episode rows, switches seasons, then clicks the same episode three times. Unpaid, the
 * click starts the no-tariff screen. Paid but with the account's stream held by a second player
 * socket (OtherTv), it shows the streams-limit fragment. After that socket closes, it starts the
 * player. After each click the episode presenter must have no bound holder. The finally block
 * closes the socket and sets the flag back to unpaid.
 */
package app.serial.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filmdetail.TitleScreens;
import app.filter.ProblemType;
import app.filter.TariffProblem;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList;
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import innova.filmsclub.android.tv.utils.Settings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import testing.TestBackend;

/** The seasons screen of a serial, opened from its title screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SeasonsScreenTest {

    /**
     * Returns null until the fragment is attached, which the wait conditions check before they
     * touch its view or view model.
     */
    private static SerialFragment seasonsScreen(SerialActivity activity) {
        return (SerialFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SerialFragment).findFirst().orElse(null);
    }

    @Test
    public void seasonsAsChipsEpisodesOfTheChosenOneAndAnEpisodeChecksAccessAndStreamsBeforeThePlayer() throws Exception {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        SerialActivity activity = TitleScreens.open("gorod-ognei", "Город огней");
        TitleScreens.header(activity, R.id.btnSeasonsAndSeries).performClick();
        // All three parts must hold before rows are read; the adapter reaching size 2 shows that
        // both seasons are loaded.
        TitleScreens.waitFor("the seasons screen", () -> seasonsScreen(activity) != null && seasonsScreen(activity).getView() != null
                && seasonsScreen(activity).getViewModel().getSeasonsAdapter().size() == 2);
        SerialFragment screen = seasonsScreen(activity);

        // Row 0 holds the season chips and row 1 holds the episode titles of the checked season.
        View chips = TitleScreens.row(screen, 0);
        assertEquals(Arrays.asList("1 сезон", "2 сезон"), TitleScreens.texts(chips, R.id.btnSeason));
        // Anna's timeline is in season 1
        assertTrue(((Checkable) TitleScreens.item(chips, R.id.btnSeason, "1 сезон").findViewById(R.id.btnSeason)).isChecked());
        assertEquals(Arrays.asList("1 серия", "2 серия"), TitleScreens.texts(TitleScreens.row(screen, 1), R.id.tvTitle));

        TitleScreens.item(chips, R.id.btnSeason, "2 сезон").performClick();
        // Both seasons list the same episode titles, so the wait checks the first episode's season
        // number instead of the titles to know that season 2's list is in.
        TitleScreens.waitFor("the episodes of season 2",
                () -> ((SeriesList) screen.getViewModel().getSeriesAdapter().get(0)).getSeason() == 2);
        // Fetched again so the checked state is read from the row as it is bound now.
        chips = TitleScreens.row(screen, 0);
        assertTrue(((Checkable) TitleScreens.item(chips, R.id.btnSeason, "2 сезон").findViewById(R.id.btnSeason)).isChecked());
        assertEquals(Arrays.asList("1 серия", "2 серия"), TitleScreens.texts(TitleScreens.row(screen, 1), R.id.tvTitle));

        // unpaid: the no-tariff screen, and the episode's loading ends
        TitleScreens.item(TitleScreens.row(screen, 1), R.id.tvTitle, "1 серия").performClick();
        Intent noTariff = TitleScreens.started("the no-tariff screen");
        assertEquals(NoTariffActivity.class.getName(), noTariff.getComponent().getClassName());
        // The no-tariff screen gets the reason for the refusal as a TariffProblem extra.
        assertEquals(ProblemType.NOT_PAID, ((TariffProblem) noTariff.getParcelableExtra("problem")).type);
        // No bound holder means the clicked episode no longer holds its loading state.
        assertNull(screen.getViewModel().getSeriesPresenter().getBoundHolder());

        // The constructor blocks until the server's first message arrives, so the stream is taken
        // before the click.
        OtherTv otherTv = new OtherTv();
        TestBackend.get().setPaid(1, true);
        try {
            // paid, but Anna's one stream plays on another TV: the streams-limit screen
            TitleScreens.item(TitleScreens.row(screen, 1), R.id.tvTitle, "1 серия").performClick();
            TitleScreens.waitFor("the streams-limit screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof StreamsLimitFragment));
            assertNull(screen.getViewModel().getSeriesPresenter().getBoundHolder());
            // Pops the limit fragment so the episode rows are on top again.
            activity.getSupportFragmentManager().popBackStackImmediate();

            // the other TV stops: the player starts
            otherTv.close();
            // the user turns back to the episodes after closing the limit screen
            testing.Screens.run(500);
            TitleScreens.item(TitleScreens.row(screen, 1), R.id.tvTitle, "1 серия").performClick();
            Intent player = TitleScreens.started("the player");
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertNull(screen.getViewModel().getSeriesPresenter().getBoundHolder());
        } finally {
            // After a normal run the socket is already closed; OkHttp then refuses the second
            // close, but the latch is already at zero, so the await returns at once.
            otherTv.close();
            TestBackend.get().setPaid(1, false);
        }
    }

    /** A player socket of Anna's account, as another TV playing a title holds it; close() returns once the server let it go. */
    private static final class OtherTv extends WebSocketListener {
        /**
         * Opening counts as done only when the server sends its first message, not when the
         * handshake completes.
         */
        private final CountDownLatch open = new CountDownLatch(1);
        /**
         * Both a clean close and a failure release it, so close() doesn't wait the full 10 s after
         * an error.
         */
        private final CountDownLatch closed = new CountDownLatch(1);
        private final WebSocket socket;

        OtherTv() throws InterruptedException {
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(TestBackend.get().socketUrl() + "?token=" + Settings.INSTANCE.getToken() + "&is_player=1").build(), this);
            assertTrue(open.await(10, TimeUnit.SECONDS));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            open.countDown();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed.countDown();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed.countDown();
        }

        void close() throws InterruptedException {
            // Code 1000 is the WebSocket normal closure.
            socket.close(1000, null);
            assertTrue(closed.await(10, TimeUnit.SECONDS));
        }
    }
}
