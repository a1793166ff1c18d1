/*
 * Robolectric tests drive the player screen through a PlayerTrip: each test starts signed in with
 * a paid tariff, may first store a position through the service as if saved elsewhere, opens a
 * title and its player, and hands the video view its surface so playback starts. From there it
 * presses keys or clicks views and polls ExoPlayer state, the service's API answers, the stats log
 * or the screens' results until the expected state arrives. The trip field and the backend's
 * switches are shared across steps, so signOut closes the latest trip and resets them. Within a
 * test, play must come before showVideo, and backToTitle only after the player is finishing.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import app.filmdetail.FilmDetailFragment;
import app.player.data.PlayerSeason;
import app.player.data.SharedPlayerData;
import app.subscription.VideoQuality;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;
import innova.filmsclub.android.tv.network.backmodels.base.VideoList;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.utils.Settings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import testing.Screens;
import testing.TestBackend;

/** The player's jobs, tried as a user of the TV would, behind the access check (the user's tariff is paid by the test). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Film ids as the service knows them; they go into the timeline body and the by-id lookup,
     * while the tests open the same titles by their slugs.
     */
    private static final int GOROD_OGNEI = 4;
    private static final int TIHAYA_GAVAN = 1;
    private static final int DOROGA_K_ZVEZDAM = 6;

    /**
     * Replaced inside some tests by a fresh trip for the same signed-in user, so signOut always
     * closes the most recent one.
     */
    private PlayerTrip trip;

    @Before
    public void signIn() {
        // Turns off touch mode, installs TvClock, signs in, marks the tariff paid and clears both
        // stream flags in Settings.
        trip = PlayerTrip.paidBoris();
    }

    @After
    public void signOut() {
        // Screens close before the paid flag is reset, so the last player's stream close can reach
        // the service; the next test's play waits for the open-stream count to reach 0.
        trip.close();
        // Only the first test turns video ads on; this resets it whatever the test did.
        TestBackend.get().setShowVideo(false);
        PlayerTrip.unpaid();
    }

    /**
     * Posts a timeline entry as the signed-in user; time is in seconds, e.g. (4, 1, 2, 30) sends
     * {"film":4,"season":1,"series":2,"time":30}, which the player later resumes at 30_000 ms. api
     * asserts the envelope's success flag, so a refused save fails the test here.
     */
    private static void saveOnAnotherDevice(int film, int season, int series, int time) {
        PlayerTrip.api("POST", "timelines/add/",
                "{\"film\":" + film + ",\"season\":" + season + ",\"series\":" + series + ",\"time\":" + time + "}");
    }

    /**
     * The URI the player is expected to load for a stream key, e.g. hls("ad-1") gives the backend
     * URL plus /hls/ad-1/master.m3u8.
     */
    private String hls(String key) {
        return TestBackend.get().url() + "/hls/" + key + "/master.m3u8";
    }

    @Test
    public void startsTheSavedEpisodeWhereItWasLeftAmongItsSeasonsEpisodesAfterThePrerollTheServiceAsksFor() {
        saveOnAnotherDevice(GOROD_OGNEI, 1, 2, 30);

        // Makes the backend ask for video ads; signOut switches it off again.
        TestBackend.get().setShowVideo(true);
        PlayerActivity player = trip.play("gorod-ognei");
        // Confirms that the fragment trip reads is the one attached to this player screen.
        assertTrue(player.getSupportFragmentManager().getFragments().contains(trip.fragment()));
        // the player made as the screen starts is the one that plays: the episode is launched once
        assertEquals(1, loggedTimes("launch episode"));
        // the first season's two episodes by their HLS master playlists, each after a preroll (the service shows video ads)
        SimpleExoPlayer withAds = trip.exo();
        // Four items: preroll, episode 1, preroll, episode 2. Prerolls are told apart by their
        // "preroll" tag, while episode items carry a PlayerListItem tag that episode() casts.
        assertEquals(4, withAds.getMediaItemCount());
        assertEquals(hls("ep-4011"), withAds.getMediaItemAt(1).playbackProperties.uri.toString());
        for (int i : new int[] {0, 2}) {
            MediaItem preroll = withAds.getMediaItemAt(i);
            assertEquals(hls("ad-1"), preroll.playbackProperties.uri.toString());
            assertEquals("preroll", preroll.playbackProperties.tag);
        }
        assertEquals(hls("ep-4012"), withAds.getMediaItemAt(3).playbackProperties.uri.toString());
        // the preroll before the saved episode plays first, then the episode from its saved position
        assertEquals(2, withAds.getCurrentWindowIndex());
        // Without a surface the player does not start; the window index stays at 2 until playback
        // runs.
        trip.showVideo();
        PlayerTrip.until("the episode after the preroll", () -> withAds.getCurrentWindowIndex() == 3);
        assertEquals(2, trip.episode().getSeries());
        PlayerTrip.until("the saved position", () -> withAds.getCurrentPosition() >= 30_000);
        // The upper bound shows playback resumed near the saved 30 s rather than playing up to it
        // from the start.
        assertTrue(withAds.getCurrentPosition() < 35_000);
    }

    @Test
    public void controlsShowTheTitleAndEpisodePauseAndPlaySeekAndExit() {
        // Saved at season 2, episode 1, so the controls show that episode's label.
        saveOnAnotherDevice(GOROD_OGNEI, 2, 1, 0);
        PlayerActivity player = trip.play("gorod-ognei");
        trip.showVideo();
        PlayerFragment fragment = trip.fragment();

        assertTrue(PlayerTrip.shows(fragment.requireView(), "Город огней"));
        assertTrue(PlayerTrip.shows(fragment.requireView(), "2 сезон, 1 серия"));

        // The center presses below are sent only once the controls have hidden while playing.
        PlayerTrip.until("the controls to hide while playing", () -> !fragment.isControlsOverlayVisible());
        trip.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(trip.exo().getPlayWhenReady());
        trip.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(trip.exo().getPlayWhenReady());

        long before = trip.exo().getCurrentPosition();
        trip.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        long forward = trip.exo().getCurrentPosition();
        // Allows up to a second of playback on top of the 10 s jump, e.g. 5_000 must land in
        // [15_000, 16_000).
        assertTrue(before + " -> " + forward, forward >= before + 10_000 && forward < before + 11_000);
        trip.key(KeyEvent.KEYCODE_DPAD_LEFT);
        long back = trip.exo().getCurrentPosition();
        // The step back is 10 s; up to a second of playback during the key may shorten it, hence
        // the 9_000 bound.
        assertTrue(forward + " -> " + back, back <= forward - 9_000 && back >= forward - 10_000);

        trip.key(KeyEvent.KEYCODE_BACK);
        // Back finishes the screen instead of only hiding controls.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aPickedQualityPinsItsVariantAndIsKeptForTheTitleAndSpeedIsSet() {
        trip.play("lesnaya-shkola");
        trip.showVideo();
        // Shows the controls with DPAD_UP and focuses the settings hint, which opens the panel.
        PlayerActivity player = trip.openSettings();
        // the title may be watched up to 1080
        assertEquals(View.VISIBLE, player.findViewById(R.id.rb1080).getVisibility());

        player.findViewById(R.id.rb720).performClick();
        // pinnedHeight reads the track selector's override, so this waits until the 720 variant is
        // actually forced, not just the button checked.
        PlayerTrip.until("the 720 variant", () -> pinnedHeight(trip.fragment()) == 720);
        assertEquals(VideoQuality.Q_720, trip.fragment().selectedQuality);
        // logged matches by prefix, so the event name plus its JSON payload must begin the log
        // message.
        assertTrue(logged("switch quality {\"quality\":\"720\"}"));

        player.findViewById(R.id.rb_x1_25).performClick();
        Screens.run(100);
        assertEquals(1.25f, trip.exo().getPlaybackParameters().speed, 0f);
        assertTrue(logged("switch speed {\"speed\":1.25}"));
        // The first trip is closed but the user stays signed in and paid; a new trip replays the
        // title to see the quality restored.
        trip.close();

        trip = new PlayerTrip();
        trip.play("lesnaya-shkola");
        // No surface is given here: the stored quality is pinned before playback begins.
        PlayerTrip.until("the title's quality read back", () -> pinnedHeight(trip.fragment()) == 720);
        assertEquals(VideoQuality.Q_720, trip.fragment().selectedQuality);
    }

    @Test
    public void qualitiesAboveTheTitlesCapAreHidden() {
        trip.play("poslednii-reis");
        PlayerActivity player = trip.openSettings();

        // the title may be watched up to 720: its 1080 stream is not offered
        assertEquals(View.VISIBLE, player.findViewById(R.id.rb480).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rb720).getVisibility());
        // GONE rather than INVISIBLE, so the hidden options take no room in the panel.
        assertEquals(View.GONE, player.findViewById(R.id.rb1080).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.rb2160).getVisibility());
    }

    @Test
    public void anotherSeasonAndEpisodeArePickedAndTheEndScreenGoesOnToTheNext() {
        saveOnAnotherDevice(GOROD_OGNEI, 1, 1, 0);
        PlayerActivity player = trip.play("gorod-ognei");
        trip.showVideo();
        PlayerFragment fragment = trip.fragment();

        // Fires the seasons action on the glue directly instead of reaching it by keys.
        fragment.glue.onActionClicked(fragment.glue.getSeasonsAction());
        Fragment seasons = player.getSupportFragmentManager().findFragmentById(R.id.seasons);
        assertEquals(View.VISIBLE, seasons.requireView().getVisibility());
        // The season list is filled asynchronously, so it is polled for before clicking.
        PlayerTrip.until("the seasons", () -> PlayerTrip.shows(seasons.requireView(), "2 сезон"));
        // item climbs from the matching text to its nearest clickable ancestor that is not a
        // Button.
        PlayerTrip.item(seasons.requireView(), "2 сезон").performClick();
        // Gives the episode list time to redraw for season 2 before the episode is clicked.
        Screens.run(200);
        PlayerTrip.item(seasons.requireView(), "1 серия").performClick();

        PlayerTrip.until("season 2, episode 1", () -> trip.episode().getSeason() == 2 && trip.episode().getSeries() == 1);
        // Picking an episode hides the seasons panel again.
        assertEquals(View.GONE, seasons.requireView().getVisibility());

        // The end screen appears only when the episode nears its end, so this waits up to
        // PlayerTrip.WAIT.
        PlayerTrip.until("the end screen", () -> player.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.btnNext).performClick();
        PlayerTrip.until("season 2, episode 2", () -> trip.episode().getSeason() == 2 && trip.episode().getSeries() == 2);
        PlayerTrip.until("the end screen to close", () -> player.findViewById(R.id.btnNext).getVisibility() != View.VISIBLE);
    }

    @Test
    public void thePositionIsSavedEveryFiftySecondsAfterAPauseOnLeavingAndAtTheEnd() {
        saveOnAnotherDevice(TIHAYA_GAVAN, 1, 1, 0);
        trip.play("tihaya-gavan");
        // the reports start anew each time playback (re)starts (a rebuffer too): where it did, in seconds
        List<Integer> starts = new ArrayList<>();
        // Added after play but before showVideo, so the very first start is recorded too.
        trip.exo().addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    // Whole seconds by integer division, e.g. 1_999 ms is recorded as 1.
                    starts.add((int) (trip.exo().getCurrentPosition() / 1000));
                }
            }
        });
        trip.showVideo();
        SimpleExoPlayer exo = trip.exo();

        // a report a second after playback starts, the next ones every 50 s
        PlayerTrip.until("the first report", () -> savedTime(TIHAYA_GAVAN) >= 1);
        PlayerTrip.until("40 s of playback", () -> exo.getCurrentPosition() >= 40_000);
        // With starts [0], a report at 1 gives since 1, within the 2 s allowed after a start.
        assertReportedAfterAStart(savedTime(TIHAYA_GAVAN), starts);
        // The next periodic report lands at about 51 s, i.e. 50 s after the first.
        PlayerTrip.until("a report past 50 s", () -> savedTime(TIHAYA_GAVAN) >= 50);
        assertReportedAfterAStart(savedTime(TIHAYA_GAVAN), starts);

        PlayerTrip.until("the controls to hide", () -> !trip.fragment().isControlsOverlayVisible());
        trip.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The pause second, truncated the same way the reported time is compared.
        int paused = (int) (exo.getCurrentPosition() / 1000);
        assertTrue(paused < 60);
        // Exact equality shows a report carrying the paused position, not a periodic one.
        PlayerTrip.until("the report 3 s after the pause", () -> savedTime(TIHAYA_GAVAN) == paused);

        // the screen is left for another one and come back to: played on, it still saves where it is left
        trip.playerScreen.pause().stop();
        trip.playerScreen.restart().resume();
        trip.fragment().glue.play();
        trip.showVideo();
        // Read afresh from the fragment instead of reusing the earlier reference.
        SimpleExoPlayer again = trip.exo();
        PlayerTrip.until("70 s of playback", () -> again.getCurrentPosition() >= 70_000);
        trip.key(KeyEvent.KEYCODE_BACK);
        trip.backToTitle();
        int left = savedTime(TIHAYA_GAVAN);
        // Leaving after 70 s of playback must store a time in [70, 80).
        assertTrue(String.valueOf(left), left >= 70 && left < 80);
        // The next trip is a new one for the same user; signOut will close that one.
        trip.close();

        // at the end screen the episode's position is saved, and the next episode is marked to go on with
        saveOnAnotherDevice(DOROGA_K_ZVEZDAM, 1, 1, 40);
        trip = new PlayerTrip();
        PlayerActivity player = trip.play("doroga-k-zvezdam");
        trip.showVideo();
        PlayerTrip.until("the end screen", () -> player.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE);
        // Read through episodeTime, i.e. the position stored per episode of the first season.
        PlayerTrip.until("the episode's position", () -> episodeTime("doroga-k-zvezdam", 1) >= 50);
        // Written as Integer.valueOf(0).equals so a missing entry (null) keeps the wait going
        // instead of throwing.
        PlayerTrip.until("the next episode's entry from its start", () -> Integer.valueOf(0).equals(episodeTime("doroga-k-zvezdam", 2)));
    }

    @Test
    public void anExpiringRentEndsThePlayerAndTheTitleScreenSaysSo() {
        // The same pattern as the far-future value restored below, in UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Rent ends 20 s from now, so it is still valid when the player opens.
        TestBackend.get().setAvailableTo(TIHAYA_GAVAN, format.format(new Date(System.currentTimeMillis() + 20_000)));
        try {
            PlayerActivity player = trip.play("tihaya-gavan");
            trip.showVideo();
            // The player must not close at once while the rent is still running.
            assertFalse(player.isFinishing());

            trip.backToTitle();
            // -200 is the result code the title screen receives when the rent ends.
            assertEquals(-200, shadowOf(player).getResultCode());
            assertEquals("Срок аренды истёк", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so later tests see the title as rentable again.
            TestBackend.get().setAvailableTo(TIHAYA_GAVAN, "2099-12-31T21:00:00");
        }
    }

    @Test
    public void theRentEndIsCheckedWhenItParsesAndEndsThePlayerOnlyOncePast() {
        // Only the loaded FilmDetail is needed, to build the player's shared data by hand.
        FilmDetail film = trip.openTitle("tihaya-gavan").getViewModel().getFilmDetail().getValue();

        // A future date keeps the player open.
        assertFalse(closesWithRentExpired(film, "2099-12-31T21:00:00"));
        // A past date, here with milliseconds, parses and ends the player.
        assertTrue(closesWithRentExpired(film, "2024-01-31T21:00:00.000"));
        // A value in another format does not end the player.
        assertFalse(closesWithRentExpired(film, "31.01.2024"));
    }

    @Test
    public void aStreamOverTheLimitShowsTheLimitScreenOnReturn() throws Exception {
        trip.play("gorod-ognei");
        // boris may watch on two TVs; two others already play
        List<WebSocket> others = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        // Extra stream-socket connections for the same user's token, marked as players, stand for
        // the other TVs.
        String url = TestBackend.get().socketUrl() + "?token=" + Settings.INSTANCE.getToken() + "&is_player=1";
        for (int i = 0; i < 2; i++) {
            others.add(new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // OkHttp delivers messages on its own threads while until polls on the test
                    // thread, so the list is guarded.
                    synchronized (answers) {
                        answers.add(text);
                    }
                }
            }));
        }
        try {
            PlayerTrip.until("the other TVs to play", () -> {
                synchronized (answers) {
                    return answers.size() == 2 && answers.stream().allMatch(a -> a.contains("OPEN"));
                }
            });
            trip.showVideo();
            // The limit flag in Settings is what the title screen later reacts to.
            PlayerTrip.until("the limit", () -> Settings.INSTANCE.isLimitStream());
            PlayerTrip.until("the controls to hide", () -> !trip.fragment().isControlsOverlayVisible());
            trip.key(KeyEvent.KEYCODE_BACK);
            trip.backToTitle();
            assertLimitScreen("Превышено количество одновременных просмотров. Остановите просмотр на другом устройстве и попробуйте снова.");
        } finally {
            for (WebSocket other : others) {
                // Close code 1000 is a normal closure; done in finally so the service's
                // open-stream count can drop before the next test's play.
                other.close(1000, null);
            }
        }
    }

    @Test
    public void aStreamClosedByTheServiceEndsThePlayerAndTheTitleScreenSaysSo() {
        PlayerActivity player = trip.play("gorod-ognei");
        trip.showVideo();
        // Waits until the socket has passed an answer from the service, so the close below comes
        // during an allowed stream.
        PlayerTrip.until("the service to let the stream play", () ->
                trip.fragment().getViewModel().getStreamSocket().getSocketEventData().getValue() instanceof StreamSocketImpl.SocketEvent.OnMessage);
        TestBackend.get().closeStreams(PlayerTrip.BORIS);
        PlayerTrip.until("the player to close", player::isFinishing);
        // The close flag is set as the player ends.
        assertTrue(Settings.INSTANCE.isCloseStream());
        trip.backToTitle();
        assertLimitScreen("Просмотр остановлен администратором");
    }

    @Test
    public void aRatingGivenAtTheEndIsSentAsOnTheTitleScreen() {
        // Saved at 45 s of episode 2, so its end screen comes soon.
        saveOnAnotherDevice(DOROGA_K_ZVEZDAM, 1, 2, 45);
        PlayerActivity player = trip.play("doroga-k-zvezdam");
        trip.showVideo();
        PlayerTrip.until("the end screen", () -> player.findViewById(R.id.btnRate).getVisibility() == View.VISIBLE);

        player.findViewById(R.id.btnRate).performClick();
        RatingBar bar = player.findViewById(R.id.ratingBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is set to 7 first; the click then sends it.
        bar.setRating(7);
        Screens.run(100);
        bar.performClick();

        // Reads my_rating.amount from the service's title answer until it equals 7.
        PlayerTrip.until("the rating on the service", () -> PlayerTrip.api("GET", "films/doroga-k-zvezdam/", null)
                .getAsJsonObject().getAsJsonObject("my_rating").get("amount").getAsInt() == 7);
        PlayerTrip.until("the rating on the button", () -> "Оценка 7".contentEquals(((TextView) player.findViewById(R.id.btnRate)).getText()));
        assertEquals(View.GONE, bar.getVisibility());
    }

    // ---- helpers

    private boolean closesWithRentExpired(FilmDetail film, String availableTo) {
        // Turns the title into the seasons and genre names the player screen expects, using the
        // title's image for the seasons.
        List<PlayerSeason> seasons = new ArrayList<>();
        for (VideoList season : film.getList()) {
            seasons.add(season.toPlayerSeason(film.getImg()));
        }
        List<String> genres = new ArrayList<>();
        for (GenresFilms genre : film.getGenre()) {
            genres.add(genre.getName());
        }
        // The player screen reads this static before it starts; availableTo is the only value each
        // call varies.
        PlayerActivity.sharedData = new SharedPlayerData(film.getId(), film.getName(), 0, 1, 1, 0, seasons, genres, null,
                true, film.getMaxAvailableQuality(), availableTo, null, null);
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)).setup();
        try {
            // the rent is checked a second after the player opens, then every 10 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            boolean closed = screen.get().isFinishing();
            if (closed) {
                // Whenever the player closes here, it must be with the rent result code.
                assertEquals(-200, shadowOf(screen.get()).getResultCode());
            }
            return closed;
        } finally {
            // Destroyed in finally so the next call starts a fresh screen.
            screen.pause().stop().destroy();
        }
    }

    private void assertLimitScreen(String text) {
        // Keeps the last StreamsLimitFragment found among the title screen's fragments.
        StreamsLimitFragment limit = null;
        for (Fragment shown : trip.title.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof StreamsLimitFragment) {
                limit = (StreamsLimitFragment) shown;
            }
        }
        assertNotNull("no streams-limit screen", limit);
        assertEquals(text, ((TextView) limit.requireView().findViewById(R.id.tvDescription)).getText().toString());
    }

    private static int pinnedHeight(PlayerFragment fragment) {
        DefaultTrackSelector selector = fragment.getTrackSelector();
        // -1 while there is no selector or no mapped track info yet.
        if (selector == null || selector.getCurrentMappedTrackInfo() == null) {
            return -1;
        }
        TrackGroupArray groups = selector.getCurrentMappedTrackInfo().getTrackGroups(0);
        // Looks up the override for renderer 0 and its track groups; none set also gives -1.
        DefaultTrackSelector.SelectionOverride override = selector.getParameters().getSelectionOverride(0, groups);
        if (override == null) {
            return -1;
        }
        // The height of the first track of the override, e.g. 720 once that variant is pinned.
        Format format = groups.get(override.groupIndex).getFormat(override.tracks[0]);
        return format.height;
    }

    private static boolean logged(String event) {
        return loggedTimes(event) > 0;
    }

    private static long loggedTimes(String event) {
        // Counts messages under the AmplitudeStats tag that begin with the event text.
        return ShadowLog.getLogsForTag("AmplitudeStats").stream().filter(item -> item.msg.startsWith(event)).count();
    }

    /** a report is 1 s (give or take 1) after the last start before it, or 50 s after that */
    private static void assertReportedAfterAStart(int reported, List<Integer> starts) {
        // With no start before the report, since becomes reported + 100 and fails unless a
        // negative report were given.
        int start = -100;
        for (int at : starts) {
            // Keeps the last start strictly before the report, e.g. starts [0, 60] and report 51
            // give start 0 and since 51, which passes.
            if (at < reported) {
                start = at;
            }
        }
        int since = reported - start;
        assertTrue(reported + " after a start at " + starts, since <= 2 || (since >= 50 && since <= 52));
    }

    private static int savedTime(int film) {
        JsonObject saved = PlayerTrip.savedPosition(film);
        // -1 when the service keeps no timeline for the title.
        return saved == null ? -1 : saved.get("time").getAsInt();
    }

    /** the position the service keeps for an episode of the title's first season, or null */
    private static Integer episodeTime(String slug, int series) {
        // Takes the first season's list and the episode at index series - 1; timeline_info null
        // yields null.
        JsonObject episode = PlayerTrip.api("GET", "films/" + slug + "/", null).getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("series").get(series - 1).getAsJsonObject();
        return episode.get("timeline_info").isJsonNull() ? null
                : episode.getAsJsonObject("timeline_info").get("time").getAsInt();
    }
}
