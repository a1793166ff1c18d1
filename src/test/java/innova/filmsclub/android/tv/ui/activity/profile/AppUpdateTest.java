/*
 * Walks the in-app update from the profile screen using Robolectric's download manager shadow
 * together with the SystemDownloads shadow. The test waits for an update to be offered, then
 * checks that the install permission and then a runtime permission request with code 103 gate the
 * download. It starts the download, cancels it and starts it again, then sets the shadow request's
 * sizes to drive the progress text on the profile and tariffs screens. Last, it writes the real
 * APK bytes fetched from the backend to the download's destination and broadcasts completion,
 * expecting the package installer to start through the app's FileProvider. Download state is read
 * from the profile's DownloadController.
 */
package innova.filmsclub.android.tv.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.SignedIn;
import innova.filmsclub.android.tv.ui.activity.TariffsActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testing.Screens;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemDownloads.class)
public class AppUpdateTest {

    @Test
    public void aNewerVersionIsDownloadedWithItsProgressShownThenInstalled() throws IOException {
        SignedIn.as("anna@example.com", "anna-pass-1");
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE));
        ProfileActivity profile = ProfileActivityTest.open();
        TextView update = profile.findViewById(R.id.tvUpdate);
        await(() -> update.getVisibility() == View.VISIBLE, "no update offered");
        assertEquals("Обновить", update.getText().toString());
        assertEquals("Версия 3.0.0. Доступно обновление", ProfileActivityTest.text(profile, R.id.versionTv));

        // the system lets the app install only after the user allows it
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        update.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Для установки обновления"));
        assertEquals(0, downloads.getRequestCount());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        update.performClick();
        // The second click asks for a runtime permission; the test grants it in the shadow
        // application and then delivers the result to the activity itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(103, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        profile.onRequestPermissionsResult(103, asked.requestedPermissions, granted(asked.requestedPermissions.length));

        // downloadId is a boxed Long, so null stands for no download in progress.
        Long id = profile.getDownloadController().downloadId;
        assertNotNull("no download started", id);
        ShadowDownloadManager.ShadowRequest download = shadowOf(downloads.getRequest(id));
        starts(download);
        // The download points at the backend's latest APK path.
        assertEquals(TestBackend.get().url() + "/media/apk/app-latest.apk", download.getUri().toString());
        assertEquals("Отменить", update.getText().toString());

        // Cancel stops it
        update.performClick();
        // Cancel clears the id and removes the request from the download manager.
        assertNull(profile.getDownloadController().downloadId);
        assertEquals(0, downloads.getRequestCount());
        assertEquals("Обновить", update.getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.progress).getVisibility());
        // The completion receiver is gone after cancelling, so a late completion broadcast reaches
        // nothing.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        update.performClick();
        id = profile.getDownloadController().downloadId;
        assertNotNull("no download started again", id);
        download = shadowOf(downloads.getRequest(id));
        starts(download);
        byte[] apk = fetch(download.getUri().toString());
        download.setTotalSize(apk.length);
        download.setBytesSoFar(apk.length / 2);
        // Integer arithmetic: a 1000-byte APK gives 500 * 100 / 1000 = 50, so "Обновление 50%". A
        // 1001-byte APK gives 500 * 100 / 1001 = 49, so the expected text is built the same way.
        String half = "Обновление " + (apk.length / 2 * 100 / apk.length) + "%";
        await(() -> half.equals(ProfileActivityTest.text(profile, R.id.versionTv)), "no progress shown");
        assertEquals(apk.length / 2 * 100 / apk.length, ((ProgressBar) profile.findViewById(R.id.progress)).getProgress());

        // other screens show the progress too
        TariffsActivity tariffs = Screens.open(TariffsActivity.class, new Intent(app, TariffsActivity.class));
        TextView progressText = tariffs.findViewById(R.id.progressText);
        await(() -> half.equals(progressText.getText().toString()), "no progress shown on another screen");
        assertEquals(View.VISIBLE, progressText.getVisibility());

        // the system finishes the download and says so; the installer is started with the file
        File file = new File(download.getDestination().getPath());
        // The test writes the file at the destination the app gave the request, so the installer
        // can be handed a real file.
        Files.write(file.toPath(), apk);
        download.setBytesSoFar(apk.length);
        // With all bytes counted and the status successful, the profile must reach 100%.
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> "Обновление 100%".equals(ProfileActivityTest.text(profile, R.id.versionTv)), "the end was not shown");
        // Drains earlier started activities, so nextStart sees only what the completion broadcast
        // starts.
        SignedIn.openedPage();
        // The broadcast carries the same id the app queued, which the receiver matches against.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent installer = SignedIn.nextStart(2_000);
        assertNotNull("no installer started", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over as a content URI under the app's fileprovider authority, ending
        // in the downloaded file's name.
        assertTrue(installer.getData().toString(), installer.getData().toString()
                .startsWith("content://innova.filmsclub.android.tv.fileprovider/"));
        assertTrue(installer.getData().toString().endsWith("/" + file.getName()));
        // After the installer starts, the controller no longer holds a download.
        assertNull(profile.getDownloadController().downloadId);
    }

    /** The system takes the download up; its size is not known yet. */
    private static void starts(ShadowDownloadManager.ShadowRequest download) {
        download.setStatus(DownloadManager.STATUS_RUNNING);
        download.setTotalSize(-1);
    }

    /**
     * Builds a results array of the given length filled with PERMISSION_GRANTED, one per requested
     * permission.
     */
    private static int[] granted(int count) {
        int[] results = new int[count];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        return results;
    }

    /**
     * Downloads the APK with a plain OkHttpClient, requires status 200 and returns the body bytes;
     * try-with-resources closes the response.
     */
    private static byte[] fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * Polls the condition for up to 10 s with Screens.run(100) between checks, then asserts it
     * once more so a timeout fails with the message.
     */
    private static void await(BooleanSupplier condition, String message) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Screens.run(100);
        assertTrue(message, condition.getAsBoolean());
    }
}
