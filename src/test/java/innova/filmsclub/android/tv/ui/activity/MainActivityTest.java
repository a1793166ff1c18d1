/*
 * Drives the TV main screen's side navigation with key events on a 960x540 landscape xhdpi
 * configuration. The single test signs in, opens the main screen through Home.open and walks the
 * menu. It opens the menu with LEFT from the rows and checks the user's name and avatar, then the
 * five items' titles, icons and focus colours. It clicks each item and checks which fragment fills
 * rows_container and becomes currentFragment. Back handling and the profile row come last, so the
 * two Back presses work on the fragments stacked by the five clicks.
 */
package innova.filmsclub.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collections.CollectionsFragment2;
import app.films.home.Home;
import app.films.home.MainFragment;
import app.films.main.SearchFragment;
import app.films.ui.AllSerialsFragment;
import app.home.CollectionsFragment;
import app.tv.binding.NavigationBaseBinding;
import app.tv.binding.NavigationItemBinding;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class MainActivityTest {

    @Test
    public void sideNavigationShowsTheUserAndOpensEachScreenAndBackReopensItBeforePopping() {
        TestBackend.signIn("anna@example.com", "anna-pass-1");
        // a TV is worked with the remote's keys: the screen opens out of touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity activity = Home.open();
        // The navigation fragment's binding gives direct access to the menu root, its five items
        // and the user row.
        NavigationBaseBinding menu = ((NavigationOpenableFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation)).getBinding();

        // the screen opens with the closed strip and the rows; LEFT from the rows onto the strip opens the menu
        assertEquals(View.INVISIBLE, menu.getRoot().getVisibility());
        MainFragment home = Home.home(activity);
        // Home.waitFor polls until the rows fragment's view holds focus, so LEFT is sent from the
        // rows and not before they are ready.
        assertTrue(Home.waitFor(() -> home.getView().hasFocus()));
        Home.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, menu.getRoot().getVisibility());
        assertTrue(menu.firstItem.getRoot().hasFocus());

        // the user's name and avatar from user/ (the served picture, not the placeholder)
        ImageView avatar = activity.findViewById(R.id.avatarIv);
        // The name and the avatar arrive asynchronously from user/, so one wait covers both.
        assertTrue(Home.waitFor(() -> "Анна".contentEquals(menu.usernameTv.getText()) && avatar.getDrawable() != null));
        Bitmap picture = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The centre pixel tells the served picture from the placeholder; the expected value is
        // opaque mid grey.
        assertEquals(0xFF808080, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        // five items with their icons and titles; the remote moves the focus down them and it colours them
        List<NavigationItemBinding> items = Arrays.asList(menu.firstItem, menu.secondItem, menu.thirdItem,
                menu.fourthItem, menu.fifthItem);
        List<String> titles = Arrays.asList("Главная", "Каталог", "Я смотрю", "Поиск", "Подборки");
        List<Integer> icons = Arrays.asList(R.drawable.ic_flex_navigation, R.drawable.ic_menu_all_serials,
                R.drawable.ic_menu_iwatch, R.drawable.ic_menu_search, R.drawable.ic_menu_collections);
        int white = activity.getColor(R.color.white);
        int dim = activity.getColor(R.color.white30);
        // Focus starts on the first item. Each later pass presses DOWN once, moving focus from
        // item i-1 to item i, so after pass 4 the fifth item is focused.
        items.get(0).getRoot().requestFocus();
        for (int i = 0; i < 5; i++) {
            NavigationItemBinding item = items.get(i);
            assertEquals(titles.get(i), item.titleView.getText().toString());
            // The shadow of the icon drawable reports the resource it was inflated from.
            assertEquals(icons.get(i).intValue(), shadowOf(item.iconButton.getDrawable()).getCreatedFromResId());
            if (i > 0) {
                Home.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
                // The item just left must drop to the white30 colour for both its text and its
                // icon tint, while the focused item is plain white.
                assertEquals(dim, items.get(i - 1).titleView.getCurrentTextColor());
                // PorterDuffColorFilter compares by colour and mode, so a new filter can stand in
                // for the one the item set.
                assertEquals(new PorterDuffColorFilter(dim, PorterDuff.Mode.SRC_ATOP), items.get(i - 1).iconButton.getColorFilter());
            }
            assertTrue(titles.get(i), item.getRoot().hasFocus());
            assertEquals(white, item.titleView.getCurrentTextColor());
            assertEquals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP), item.iconButton.getColorFilter());
        }

        // each item opens its screen and closes the menu
        List<Class<?>> screens = Arrays.asList(MainFragment.class, AllSerialsFragment.class, CollectionsFragment.class,
                SearchFragment.class, CollectionsFragment2.class);
        for (int i = 0; i < 5; i++) {
            // Items are clicked in menu order, so the last screen opened is CollectionsFragment2,
            // where the Back checks start.
            items.get(i).getRoot().performClick();
            // Lets the fragment transaction and the menu closing run before the container is
            // inspected.
            Screens.run(1000);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.rows_container);
            assertEquals(screens.get(i), shown.getClass());
            // currentFragment must be the very instance in the container, not just one of the same
            // class.
            assertSame(shown, activity.currentFragment);
            assertEquals(View.INVISIBLE, menu.getRoot().getVisibility());
        }

        // on such a screen the first Back reopens the menu, the next goes back to the screen before
        back(activity);
        assertEquals(View.VISIBLE, menu.getRoot().getVisibility());
        assertTrue(activity.currentFragment instanceof CollectionsFragment2);
        // The second Back pops to the screen opened before, SearchFragment, and the menu closes
        // again.
        back(activity);
        assertTrue(activity.currentFragment instanceof SearchFragment);
        assertSame(activity.currentFragment, activity.getSupportFragmentManager().findFragmentById(R.id.rows_container));
        assertEquals(View.INVISIBLE, menu.getRoot().getVisibility());

        // the user's row opens the profile
        menu.menuLayout.performClick();
        // Only the component class of the started intent is checked, not its extras.
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a whole Back press, down then up as the remote does, and then runs Screens.run(500) so
     * the resulting pop or menu change is done before the caller checks.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.run(500);
    }
}
