package innova.filmsclub.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.utils.Settings;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void withoutTokenTheLaunchEndsOnTheLoginScreen() throws Exception {
        TestBackend.get();
        Settings.INSTANCE.setToken(null);

        Screens.open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        Activity next = Screens.next(20_000);

        assertNotNull("no screen followed the launch screen", next);
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
        // the domain the service names for its site links is stored on the way
        assertEquals(TestBackend.get().url().replace("http://", ""), Settings.INSTANCE.getDomen());
    }
}
