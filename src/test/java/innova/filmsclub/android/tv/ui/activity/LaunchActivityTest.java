package innova.filmsclub.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;
import innova.filmsclub.android.tv.network.cached.GenresCachedKt;
import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void withoutTokenTheLaunchEndsOnTheLoginScreen() throws Exception {
        TestBackend.get();
        // Clearing the stored token makes the launch behave as on a device that was never signed
        // in.
        Settings.INSTANCE.setToken(null);

        Screens.open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // 20_000 ms is the longest wait for the following screen; a null result means none
        // appeared in that time, which the next assertion reports.
        Activity next = Screens.next(20_000);

        assertNotNull("no screen followed the launch screen", next);
        // The actual class name is the failure message, so a wrong destination is named in the
        // report.
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
        // the domain the service names for its site links is stored on the way
        assertEquals(TestBackend.get().url().replace("http://", ""), Settings.INSTANCE.getDomen());
    }

    @Test
    public void aBoundTvGoesOnToTheMainScreenWithGenresAndCollectionsCached() throws Exception {
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        // the caches live as long as the process: empty them, as at the first start
        cache(GenresCachedKt.class, "genres").set(null, null);
        cache(CollectionsCachedKt.class, "collections").set(null, null);

        Screens.open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Activity next = Screens.next(20_000);

        assertNotNull("no screen followed the launch screen", next);
        // the user has no paid tariff: the device is bound all the same
        assertTrue(next.getClass().getName(), next instanceof MainActivity);
        // Reading the static field back with a null receiver; a non-null value means the launch
        // loaded and cached genres before moving on.
        assertNotNull("genres not cached", cache(GenresCachedKt.class, "genres").get(null));
        assertNotNull("collections not cached", cache(CollectionsCachedKt.class, "collections").get(null));
    }

    @Test
    public void aTvRemovedFromItsAccountOnTheSiteIsAskedToBeBoundAgain() throws Exception {
        TestBackend.signIn("boris@example.com", "boris-pass-2");
        // The binding of this installation is removed on the backend while Settings still holds
        // the token, so the app starts with a token the backend no longer links to the device.
        TestBackend.get().unbind(Settings.INSTANCE.getInstallationUniqueId());

        Screens.open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Activity next = Screens.next(20_000);

        assertNotNull("no screen followed the launch screen", next);
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
        // The extra defaults to false when absent, so this passes only if the launch screen set
        // "unbind" to true.
        assertTrue(next.getIntent().getBooleanExtra("unbind", false));
        assertEquals(next.getString(R.string.device_bind), ((TextView) next.findViewById(R.id.tvTitle)).getText().toString());
        // the old token is still stored: the site's domain and links are had all the same, so the QR code and site line show
        ImageView qr = next.findViewById(R.id.ivQrcode);
        // Polls for up to 10 s, running Screens.run(100) each turn, because the QR image arrives
        // after the login screen opens.
        for (long end = System.currentTimeMillis() + 10_000; qr.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Screens.run(100);
        }
        assertNotNull("no QR code shown", qr.getDrawable());
        assertEquals(TestBackend.get().url().replace("http://", ""), ((TextView) next.findViewById(R.id.tvSite)).getText().toString());
    }

    /**
     * Finds a declared field by name and opens it to reflection, so the tests can reset and read
     * the caches; a wrong name throws NoSuchFieldException.
     */
    private static Field cache(Class<?> file, String name) throws NoSuchFieldException {
        Field field = file.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
