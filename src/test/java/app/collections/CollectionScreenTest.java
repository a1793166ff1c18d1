/*
 * Robolectric UI test that drives the main activity from the side navigation into the first
 * collection. It checks the banner, the rows and the focus path with D-pad presses. It checks the
 * favourite toggle twice: once on the button and once on the server, which it queries directly
 * over HTTP with the stored token. The finally block deletes collection 1 from the account's
 * favourites, so a failed run does not leave it set for the next one.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collections.description.CollectionDescriptionFragment;
import app.home.TvUser;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.custom.CheckableImageButton;
import innova.filmsclub.android.tv.utils.Settings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testing.Screens;
import testing.TestBackend;

/** A collection opened from all collections, signed in as boris (no favourite collections at the start). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class CollectionScreenTest {

    @Test
    public void showsBannerFilmsAndOtherCollectionsTogglesTheFavouriteAndOpensTheDescription() {
        // The test account starts with no favourite collections, so the button must start
        // unchecked and the server list empty.
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        try {
            MainActivity main = TvUser.openMain();
            // The fifth navigation item leads to the list of all collections.
            TvUser.navigation(main).binding.fifthItem.getRoot().performClick();
            Screens.run(500);
            // The poll ends once the list's texts include the first collection's label, so the
            // press below lands on a loaded list.
            TvUser.waitFor("the collections", 20_000, () -> TvUser.texts(main.currentFragment.requireView()).contains("Лучшее за год"));
            // The first card holds the focus when the list opens, so OK opens that collection.
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
            // The cast throws ClassCastException if OK opened any other screen, which fails the
            // test early.
            CollectionsFragment screen = (CollectionsFragment) main.currentFragment;
            // Row 0 must not be empty and row 1 must contain a film title, which shows that both
            // the banner and the films have arrived.
            TvUser.waitFor("the banner and the films", 20_000,
                    () -> !TvUser.row(screen, 0).isEmpty() && TvUser.row(screen, 1).contains("Лесная школа"));

            // the banner: label, description, favourite button (off); the focus is on the description
            String description = "Фильмы и сериалы, которые смотрели чаще всего.";
            List<String> banner = TvUser.row(screen, 0);
            // trim() drops any whitespace the view keeps around the description, so only the text
            // itself is compared.
            assertEquals(Arrays.asList("Лучшее за год", description), Arrays.asList(banner.get(0), banner.get(1).trim()));
            View descriptionView = screen.requireView().findViewById(R.id.descriptionTv);
            CheckableImageButton favourite = screen.requireView().findViewById(R.id.addToFavoriteView);
            // The focused view is the failure message, so a wrong focus says where the focus went
            // instead.
            assertTrue(String.valueOf(TvUser.focused(main)), TvUser.holdsFocus(main, descriptionView));
            assertFalse(favourite.isChecked());

            // the favourite button adds the collection on the server, and removes it again
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
            // One DOWN press moves the focus from the description to the favourite button.
            assertTrue(String.valueOf(TvUser.focused(main)), TvUser.holdsFocus(main, favourite));
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
            // The button checks itself at once, before the server has answered; the server is
            // checked in the poll below.
            assertTrue(favourite.isChecked());
            // The server must list exactly one favourite with id 1, so a duplicate add would fail
            // the check.
            TvUser.waitFor("the collection among boris's favourites", 10_000, () -> favouriteCollections().equals(Arrays.asList(1)));
            // A second OK on the same button reverses the toggle.
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
            assertFalse(favourite.isChecked());
            TvUser.waitFor("no favourite collections", 10_000, () -> favouriteCollections().isEmpty());

            // its films in rows of five under the number of titles, the other collections below
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
            // Row 1 opens with the count of titles, followed by the collection's three titles.
            assertEquals(Arrays.asList("3 сериалов", "Тихая гавань", "Город огней", "Лесная школа"), TvUser.row(screen, 1));
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
            // Only the first three texts are compared: the section header, the next collection's
            // label and its count. Later entries do not affect the result.
            assertEquals(Arrays.asList("Подборки", "Для всей семьи", "3"), TvUser.row(screen, 2).subList(0, 3));

            // back up on the description, OK opens its full text; Back returns
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
            // Three UP presses undo the three DOWN presses above: films to button, other
            // collections to films, button to description.
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(String.valueOf(TvUser.focused(main)), TvUser.holdsFocus(main, descriptionView));
            TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
            // The description screen replaces the content of rows_container and does not start a
            // new activity.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.rows_container);
            assertTrue(String.valueOf(shown), shown instanceof CollectionDescriptionFragment);
            assertEquals(description, ((TextView) shown.requireView().findViewById(R.id.tvDescription)).getText().toString().trim());
            TvUser.press(main, KeyEvent.KEYCODE_BACK);
            // Back removes the description screen and shows the collection screen again.
            assertTrue(screen.isVisible());
        } finally {
            // This runs whether the test passes or fails. It deletes collection 1 from the
            // favourites, and it does the same if the collection is not a favourite.
            request("DELETE", "user/collections/remove/1/");
        }
    }

    /** The ids of the signed-in user's favourite collections, as the server holds them. */
    private static List<Integer> favouriteCollections() {
        // The reply must have a response object holding a results array of objects with an integer
        // id. Any other shape makes the Gson calls throw.
        List<Integer> ids = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(request("GET", "user/collections/")).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonArray("results")) {
            ids.add(item.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /**
     * Each call builds a new OkHttpClient. It sends a JWT Authorization header with the token in
     * Settings, which signIn stored, and no body.
     */
    private static String request(String method, String path) {
        Request request = new Request.Builder().url(TestBackend.get().apiUrl() + path)
                .header("Authorization", "JWT " + Settings.INSTANCE.getToken()).method(method, null).build();
        // try-with-resources closes the response. The body is read as a string whatever the HTTP
        // status.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // IOException is wrapped in an unchecked exception so the method can be called inside
            // waitFor's lambda.
            throw new UncheckedIOException(e);
        }
    }
}
