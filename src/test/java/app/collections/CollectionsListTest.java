/*
 * Robolectric UI test of the all-collections grid. It checks that each wide card shows a label
 * followed by its count. It then checks that one step right and OK open that collection's screen
 * with its slug and id as arguments.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.home.TvUser;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import testing.Screens;
import testing.TestBackend;

/** All collections (fifth item of the side navigation), signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class CollectionsListTest {

    @Test
    public void showsEveryCollectionAsAWideCardAndACardOpensItsCollection() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        MainActivity main = TvUser.openMain();
        TvUser.navigation(main).binding.fifthItem.getRoot().performClick();
        Screens.run(500);
        // The fifth navigation item must replace the current fragment with the grid screen; the
        // fragment is the failure message.
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof CollectionsFragment2);
        VerticalGridView grid = main.currentFragment.requireView().findViewById(R.id.collectionsGv);
        // The grid loads on its own, so the test polls for the second collection's label for up to
        // 20 000 ms.
        TvUser.waitFor("the collections", 20_000, () -> TvUser.texts(grid).contains("Для всей семьи"));

        // label and number of titles of each collection
        assertEquals(Arrays.asList("Лучшее за год", "3", "Для всей семьи", "3"), TvUser.texts(grid).subList(0, 4));

        // The focus starts on the first card, so one RIGHT press moves it to the second.
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        View card = TvUser.focused(main);
        assertTrue(TvUser.texts(card).toString(), TvUser.texts(card).contains("Для всей семьи"));
        TvUser.press(main, KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof CollectionsFragment);
        // The collection screen gets its slug and id through its fragment arguments, so the values
        // for the second card are 2 and its slug.
        assertEquals("dlya-vsei-semi", main.currentFragment.requireArguments().getString("slug"));
        assertEquals(2, main.currentFragment.requireArguments().getInt("collection_id"));
    }
}
