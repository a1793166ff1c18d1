package innova.filmsclub.android.tv.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.utils.Settings;
import testing.TestBackend;

/** A signed-in TV with a web browser, as the tariff, rules and profile screens find it. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs in; the site's domain is stored as the launch screen stores it on every start. */
    public static void as(String login, String password) {
        TestBackend.signIn(login, password);
        Settings.INSTANCE.setDomen(TestBackend.get().url().replace("http://", ""));
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser).exported = true;
        IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
        pages.addCategory(Intent.CATEGORY_DEFAULT);
        pages.addCategory(Intent.CATEGORY_BROWSABLE);
        pages.addDataScheme("http");
        pages.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, pages);
    }

    /** The site page the user is sent to: the site, signed in with the token, at the given place. */
    public static String sitePage(String to) {
        return TestBackend.get().url() + "/loading/" + Settings.INSTANCE.getToken() + "/hola" + (to.isEmpty() ? "" : "?to=" + to);
    }

    /** The page last opened in the browser (null if none), dropping the other screens started before it. */
    public static String openedPage() {
        Intent intent;
        String page = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) page = intent.getDataString();
        }
        return page;
    }

    /** Waits (up to the timeout) for the app to start a screen, and gives its intent; null if none starts. */
    public static Intent nextStart(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            testing.Screens.run(100);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
