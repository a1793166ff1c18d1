package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.observers.BaseTestConsumer;

/** The backend replacement, started once for the test run; the app is pointed at it by its setting. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = new BackendServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("filmsclub.host", server.url());
        }
        return server;
    }

    /** Runs the main looper until the Rx consumer has finished (the app observes on the main thread). */
    public static <T extends BaseTestConsumer<?, ?>> T await(T consumer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!consumer.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return consumer;
    }
}
