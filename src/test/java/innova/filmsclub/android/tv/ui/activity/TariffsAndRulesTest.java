/*
 * Opens the tariffs screen and then the rules screen as a signed-in user and checks both the same
 * way. The QR code must load within 10 s and its shimmer must be hidden, and the site line must
 * show the backend host. The go-to-site button must open the signed-in site page for "tariffs" or
 * "terms".
 */
package innova.filmsclub.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import innova.filmsclub.android.tv.R;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class TariffsAndRulesTest {

    @Test
    public void tariffsAndRulesShowTheirQrAndSiteAndOpenTheirPage() {
        SignedIn.as("anna@example.com", "anna-pass-1");
        shows(Screens.open(TariffsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TariffsActivity.class)), "tariffs");
        shows(Screens.open(RulesActivity.class, new Intent(RuntimeEnvironment.getApplication(), RulesActivity.class)), "terms");
    }

    private static void shows(Activity screen, String page) {
        ImageView qr = screen.findViewById(R.id.qrIv);
        long end = System.currentTimeMillis() + 10_000;
        while (qr.getDrawable() == null && System.currentTimeMillis() < end) Screens.run(100);
        assertTrue("the QR code was not shown", qr.getDrawable() != null);
        // Once the QR is drawn, the loading shimmer around it must no longer be shown.
        assertTrue(!((ShimmerFrameLayout) screen.findViewById(R.id.qrIvshimmerView)).isShimmerVisible());
        assertEquals(TestBackend.get().url().replace("http://", ""), ((TextView) screen.findViewById(R.id.urlTv)).getText().toString());
        // Earlier started activities are drained first, so the next openedPage reports only what
        // this click opens.
        SignedIn.openedPage();
        screen.findViewById(R.id.goToSiteTv).performClick();
        assertEquals(SignedIn.sitePage(page), SignedIn.openedPage());
    }
}
