package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import app.filmdetail.FilmDetailCallback;
import app.filmdetail.FilmDetailFragment;
import app.player.data.PlayerListItem;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import innova.filmsclub.android.tv.utils.Settings;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import testing.Screens;
import testing.TestBackend;

/**
 * A user's way to the player and in it: the title screen, its play path behind the access check, the player
 * screen, and what the system does for the app there (the video surface, results handed back to the caller).
 */
final class PlayerTrip {
    /** the second user of the backend's data: the player tests change his saved positions and ratings */
    static final int BORIS = 2;
    static final long WAIT = 60_000;

    ActivityController<SerialActivity> title;
    ActivityController<PlayerActivity> playerScreen;
    Intent playerIntent;

    /** Signs in as boris with a paid tariff (the caller resets it in a finally: {@link #unpaid()}). */
    static PlayerTrip paidBoris() {
        // a TV is worked with keys: its views take focus as on the device
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        TvClock.install();
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        TestBackend.get().setPaid(BORIS, true);
        Settings.INSTANCE.setLimitStream(false);
        Settings.INSTANCE.setCloseStream(false);
        return new PlayerTrip();
    }

    static void unpaid() {
        TestBackend.get().setPaid(BORIS, false);
        TvClock.uninstall();
    }

    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting: " + what);
            }
            Screens.run(50);
        }
    }

    /** Opens the title screen of slug and waits for the title to load. */
    FilmDetailFragment openTitle(String slug) {
        title = Robolectric.buildActivity(SerialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SerialActivity.class).putExtra("slug", slug)).setup();
        FilmDetailFragment fragment = title.get().fragment;
        until("the title " + slug, () -> fragment.getViewModel().getFilmDetail().getValue() != null);
        return fragment;
    }

    /**
     * Plays the title as the title screen does once the access check lets the user in: the stream socket opens,
     * info/videos/ is asked, and the player screen starts; it is opened as the system would.
     */
    PlayerActivity play(String slug) {
        // the streams of the last player end when their close reaches the service
        until("the last player's streams to end", () -> TestBackend.get().openStreams(BORIS) == 0);
        FilmDetailFragment fragment = openTitle(slug);
        new FilmDetailCallback(fragment).invoke();
        long end = System.currentTimeMillis() + WAIT;
        while ((playerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            assertTrue("the player did not start", System.currentTimeMillis() < end);
            Screens.run(50);
        }
        assertEquals(PlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        title.pause().stop();
        playerScreen = Robolectric.buildActivity(PlayerActivity.class, playerIntent).setup();
        PlayerActivity player = playerScreen.get();
        until("the player's first episode", () -> player.fragment.getPlayer() != null
                && player.fragment.getPlayer().getCurrentMediaItem() != null);
        return player;
    }

    PlayerActivity player() {
        return playerScreen.get();
    }

    PlayerFragment fragment() {
        return player().fragment;
    }

    SimpleExoPlayer exo() {
        return fragment().getPlayer();
    }

    /** The display gives the player's video view its surface (Robolectric makes none by itself); playback begins. */
    void showVideo() {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(fragment().getSurfaceView()).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        until("playback", () -> exo() != null && exo().isPlaying());
    }

    /**
     * Opens the settings panel as the user does: a key shows the controls, and the "settings" hint above them takes
     * the focus.
     */
    PlayerActivity openSettings() {
        PlayerFragment fragment = fragment();
        until("the controls", () -> {
            if (!fragment.isControlsOverlayVisible()) {
                key(KeyEvent.KEYCODE_DPAD_UP);
            }
            return fragment.isControlsOverlayVisible() && fragment.tvOpenSettings.getVisibility() == View.VISIBLE;
        });
        assertTrue(fragment.tvOpenSettings.requestFocus());
        until("the settings panel", () -> player().findViewById(R.id.settings).getVisibility() == View.VISIBLE);
        return player();
    }

    /** whether a shown text view under root reads text */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** the item view (the clickable one) holding the shown text */
    static View item(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() || view instanceof android.widget.Button) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    PlayerListItem episode() {
        return (PlayerListItem) exo().getCurrentMediaItem().playbackProperties.tag;
    }

    void key(int keyCode) {
        player().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.run(50);
    }

    /**
     * The player screen has finished: as the system does, it is paused, the title screen comes back with its result,
     * and the player screen stops a moment later.
     */
    void backToTitle() {
        until("the player to close", () -> player().isFinishing());
        playerScreen.pause();
        title.restart();
        shadowOf(title.get()).receiveResult(playerIntent, shadowOf(player()).getResultCode(), shadowOf(player()).getResultIntent());
        title.resume();
        Screens.run(300);
        playerScreen.stop().destroy();
        Screens.run(200);
    }

    void close() {
        if (playerScreen != null && !player().isDestroyed()) {
            playerScreen.pause();
            Screens.run(300);
            playerScreen.stop().destroy();
        }
        if (title != null && !title.get().isDestroyed()) {
            title.pause().stop().destroy();
        }
    }

    /** The service's answer to a call as the signed-in user makes it (its "response"). */
    static JsonElement api(String method, String path, String json) {
        Request.Builder request = new Request.Builder().url(TestBackend.get().apiUrl() + path)
                .header("Authorization", "JWT " + Settings.INSTANCE.getToken());
        request.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertTrue(envelope.toString(), envelope.get("success").getAsBoolean());
            return envelope.get("response");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The position the service keeps for the user in the title ("I watch" resumes there). */
    static JsonObject savedPosition(int filmId) {
        JsonElement timeline = api("GET", "films/by-id/" + filmId + "/", null).getAsJsonObject().get("timeline");
        assertNotNull(timeline);
        return timeline.isJsonNull() ? null : timeline.getAsJsonObject();
    }
}
