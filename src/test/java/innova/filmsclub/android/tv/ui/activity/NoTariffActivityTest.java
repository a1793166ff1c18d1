/*
 * Checks the screen shown when access is limited. openLimitationScreen runs the
 * SubscriptionManager access check built from AppModule, expects it to start NoTariffActivity, and
 * builds that activity from the started intent. The tests then check the problem type, the layout,
 * the QR code, the host line and the page the button opens, read through SignedIn. The first test
 * also counts subscription checks across pause and resume, and waits for the move to the main
 * screen once the backend marks the tariff paid. The second test covers the frozen and custom
 * problems. Backend flags changed in a test are reset in finally blocks, so later tests find the
 * user unpaid and unfrozen.
 */
package innova.filmsclub.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.AppModule;
import app.filter.ProblemType;
import app.films.FilmsScreens.Requests;
import app.subscription.SubscriptionManager;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.utils.Settings;
import kotlin.Unit;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class NoTariffActivityTest {
    /**
     * Backend id of the first test user, passed to setPaid and setFrozen.
     */
    private static final int ANNA = 1;

    @Test
    public void unpaidUserWaitsOnTheScreenUntilTheTariffIsPaidThenGoesToTheMainScreenOnce() throws Exception {
        SignedIn.as("anna@example.com", "anna-pass-1");
        ActivityController<NoTariffActivity> controller = openLimitationScreen();
        NoTariffActivity screen = controller.get();
        // A signed-in user with neither a paid tariff nor a frozen one gets NOT_PAID.
        assertEquals(ProblemType.NOT_PAID, screen.getProblem().type);
        assertNotNull(screen.findViewById(R.id.noTariffRoot));
        awaitQr(screen);
        assertEquals(host(), ((TextView) screen.findViewById(R.id.urlTv)).getText().toString());
        screen.getBtnGoTo().performClick();
        // For NOT_PAID the button leads to the tariffs page of the site, signed in with the token.
        assertEquals(SignedIn.sitePage("tariffs"), SignedIn.openedPage());

        // the screen keeps checking, but stays while the tariff is unpaid
        assertNull(SignedIn.nextStart(3_000));
        // a screen briefly shown over it (paused, not stopped) leaves one check every 5 s
        controller.pause().resume();
        // Two quick pause and resume pairs must not leave extra check loops running, which the
        // count below measures.
        controller.pause().resume();
        // requests.to(path) lists the calls to that path recorded by this Requests;
        // try-with-resources closes it after the count.
        try (Requests requests = new Requests()) {
            // Moving the main looper on by 10 s fires the delayed checks, and the real one-second
            // sleep gives their network calls time to reach the backend.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(1_000);
            int checks = requests.to("user/check-subscription/").size();
            // One check every 5 s gives about two in 10 s, and the limit of 4 leaves room at the
            // edges. A loop started by each of the two resumes, three in all, would give about
            // six.
            assertTrue(checks + " checks in 10 s", checks <= 4);
        }
        try {
            // Marking the tariff paid on the backend is what the next check must notice.
            TestBackend.get().setPaid(ANNA, true);
            Intent main = SignedIn.nextStart(20_000);
            assertNotNull("the paid tariff was not noticed", main);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            Screens.run(300);
            // nextStart(0) still runs one Screens.run(100) turn before looking, so a second start
            // queued just after the first is caught.
            assertNull("the main screen was opened twice", SignedIn.nextStart(0));
            // the new task replaces this screen, which stops checking
            controller.pause().stop();
            assertNull(SignedIn.nextStart(3_000));
        } finally {
            // Reset in finally so a failed assertion above still leaves the user unpaid for later
            // tests.
            TestBackend.get().setPaid(ANNA, false);
        }
    }

    @Test
    public void eachProblemHasItsLayoutQrAndButtonTarget() {
        SignedIn.as("anna@example.com", "anna-pass-1");
        try {
            // With the user's tariff frozen on the backend, the access check reports FROZEN.
            TestBackend.get().setFrozen(ANNA, true);
            NoTariffActivity frozen = openLimitationScreen().get();
            assertEquals(ProblemType.FROZEN, frozen.getProblem().type);
            assertNotNull(frozen.findViewById(R.id.frozenTariffRoot));
            awaitQr(frozen);
            assertEquals(host(), ((TextView) frozen.findViewById(R.id.urlTv)).getText().toString());
            frozen.getBtnGoTo().performClick();
            // For FROZEN the button opens the site root: sitePage("") adds no "?to=" part.
            assertEquals(SignedIn.sitePage(""), SignedIn.openedPage());
        } finally {
            TestBackend.get().setFrozen(ANNA, false);
        }

        // The second user carries no paid or frozen flag here, yet the check reports CUSTOM, with
        // the title, text and button label the service sends.
        SignedIn.as("boris@example.com", "boris-pass-2");
        NoTariffActivity custom = openLimitationScreen().get();
        assertEquals(ProblemType.CUSTOM, custom.getProblem().type);
        assertNotNull(custom.findViewById(R.id.noTariffRoot));
        assertEquals("Доступ ограничен", ((TextView) custom.findViewById(R.id.textView5)).getText().toString());
        assertEquals("Оплатите тариф на сайте, чтобы смотреть на этом устройстве",
                ((TextView) custom.findViewById(R.id.textView6)).getText().toString());
        assertEquals("Открыть сайт", custom.getBtnGoTo().getText().toString());
        awaitQr(custom);
        assertEquals(host(), ((TextView) custom.findViewById(R.id.urlTv)).getText().toString());
        custom.getBtnGoTo().performClick();
        // the service's link, signed in with the token
        assertEquals(TestBackend.get().url() + "/tariffs/loading/" + Settings.INSTANCE.getToken() + "/hola?from=tv",
                SignedIn.openedPage());
    }

    /** The access check the screens run before playing; a limitation opens the no-tariff screen. */
    private static ActivityController<NoTariffActivity> openLimitationScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppModule graph = AppModule.INSTANCE;
        // The Api is built through the same AppModule providers as the app, each handed in as a
        // supplier.
        Api api = graph.api(() -> graph.retrofit(graph::gson, graph::okHttpClient));
        SubscriptionManager manager = graph.subscriptionManager(() -> api, () -> app);
        // checkAccess gets three callbacks. The first, for allowed access, fails the test. The
        // second receives the action that shows the limitation and runs it. The third, for a
        // failed check, also fails the test.
        manager.checkAccess(() -> {
            fail("access was allowed");
            return Unit.INSTANCE;
        }, showLimitation -> showLimitation.invoke(), () -> {
            fail("the access check failed");
            return Unit.INSTANCE;
        });
        // The limitation screen is started by intent rather than shown at once, so up to 10 s is
        // waited for it.
        Intent intent = SignedIn.nextStart(10_000);
        assertNotNull("no screen was opened", intent);
        assertEquals(NoTariffActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its views exist and its
        // checks run.
        return Robolectric.buildActivity(NoTariffActivity.class, intent).setup();
    }

    /**
     * Polls up to 10 s for the QR image, which loads after the screen opens, and fails if it never
     * appears.
     */
    private static void awaitQr(NoTariffActivity screen) {
        ImageView qr = screen.findViewById(R.id.qrIv);
        long end = System.currentTimeMillis() + 10_000;
        while (qr.getDrawable() == null && System.currentTimeMillis() < end) Screens.run(100);
        assertTrue("the QR code was not shown", qr.getDrawable() != null);
    }

    private static String host() {
        return TestBackend.get().url().replace("http://", "");
    }
}
