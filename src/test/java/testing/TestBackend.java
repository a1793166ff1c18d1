package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import com.google.gson.JsonParser;
import innova.filmsclub.android.tv.utils.Settings;
import io.reactivex.observers.BaseTestConsumer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

    /**
     * Signs this installation in as the given user, as a user does on the site: the TV asks for a pin, the pin is
     * bound on the site, the TV gets its token. Settings then hold the installation's id and token.
     */
    public static void signIn(String login, String password) {
        BackendServer server = get();
        String installation = Settings.INSTANCE.getInstallationUniqueId();
        String pin = post(server, "auth/send-code-tv/", "{\"installation_unique_id\":\"" + installation
                + "\",\"device_uuid\":\"test\",\"device\":\"TV\",\"platform\":\"androidtv\"}").get("pin").getAsString();
        if (!server.bindPin(pin, login, password)) {
            throw new IllegalStateException("the site refused " + login);
        }
        Settings.INSTANCE.setToken(post(server, "auth/get-token/", "{\"installation_unique_id\":\"" + installation + "\"}")
                .get("token").getAsString());
    }

    private static com.google.gson.JsonObject post(BackendServer server, String path, String json) {
        Request request = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("response");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
