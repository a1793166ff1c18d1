/*
 * Builds Api the way the app's factories wire it: one ApiErrorHandler module shared by Gson,
 * Retrofit and Api, and an OkHttp client built around ApiResults. Calls then run against the
 * backend replacement, and TestBackend.await blocks until they finish. Three rules are checked. A
 * server error becomes a NetworkErrorThrowable carrying the code, the message, and the method with
 * the URL. A call made with a stale token succeeds after the token is refreshed, with the new
 * token stored. The genres cache leaves out genres with no films.
 */
package innova.filmsclub.android.tv.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.network.ApiErrorHandler;
import app.di.network.ApiFactory;
import app.di.network.ApiResults;
import app.di.network.GsonFactory;
import app.di.network.OkHttpClientFactory;
import app.di.network.RetrofitFactory;
import backend.BackendServer;
import com.google.gson.Gson;
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView;
import innova.filmsclub.android.tv.network.backmodels.base.User;
import innova.filmsclub.android.tv.network.backmodels.request.AuthLoginRequest;
import innova.filmsclub.android.tv.network.backmodels.request.MobileSendCodeRequest;
import innova.filmsclub.android.tv.network.cached.GenresCachedKt;
import innova.filmsclub.android.tv.utils.Settings;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import testing.TestBackend;

/** The rules of the layer below the screens, through the app's HTTP client against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private BackendServer server;
    private Api api;

    @Before
    public void setUp() {
        server = TestBackend.get();
        ApiErrorHandler module = new ApiErrorHandler();
        // The factories return untyped objects, hence the casts.
        OkHttpClient client = (OkHttpClient) new OkHttpClientFactory(new ApiResults()).get();
        Gson gson = (Gson) new GsonFactory(module).get();
        // The suppliers hand over the instances already built, so Retrofit uses this client and
        // this Gson.
        Retrofit retrofit = (Retrofit) new RetrofitFactory(module, () -> gson, () -> client).get();
        api = (Api) new ApiFactory(module, () -> retrofit).get();
    }

    @Test
    public void serverErrorBecomesNetworkErrorWithTheServersCodeAndMessage() throws Exception {
        // A wrong password makes the login endpoint answer 400.
        TestObserver<?> login = TestBackend.await(Api.Companion.request(api.mobileAuthLogin("tv",
                new AuthLoginRequest("wrong-password", "install-1", "TV", "androidtv", "anna@example.com", null))).test());

        login.assertError(e -> e instanceof NetworkErrorThrowable && ((NetworkErrorThrowable) e).getCode() == 400
                && !((NetworkErrorThrowable) e).getMessage().isEmpty()
                && ((NetworkErrorThrowable) e).getMethodAndUrl().startsWith("POST " + server.apiUrl() + "login/"));
    }

    @Test
    public void requestRefreshesTheTokenOnceAndRetriesOn401() throws Exception {
        // A fresh installation id keeps this binding apart from the installations of other tests.
        String installation = UUID.randomUUID().toString();
        String pin = TestBackend.await(api.mobileSendCode("tv", new MobileSendCodeRequest(installation, "uuid", "TV", "androidtv"))
                .test()).values().get(0).getPin();
        assertTrue(server.bindPin(pin, "anna@example.com", "anna-pass-1"));
        Settings.INSTANCE.setInstallationUniqueId(installation);
        // The stale token makes the first call to user() get a 401, which starts the refresh.
        Settings.INSTANCE.setToken("stale-token");

        TestObserver<User> user = TestBackend.await(Api.Companion.request(api.user()).test());

        user.assertNoErrors();
        // pk 1 is the account that the pin was bound to.
        assertEquals(1, user.values().get(0).getPk());
        // The stored token must now be the one the server issued for this installation.
        assertEquals(server.tokenOf(installation), Settings.INSTANCE.getToken());
        assertNotEquals("stale-token", Settings.INSTANCE.getToken());
    }

    @Test
    public void genresCacheDropsGenresWithoutFilms() throws Exception {
        // With no token, the genres are loaded as a signed-out TV loads them.
        Settings.INSTANCE.setToken(null);
        // the first load (the launch screen's warm-up) fills the cache; later callers are served from it
        TestBackend.await(GenresCachedKt.getGenresCached(api).test()).assertNoErrors();
        TestObserver<List<SeasonView>> genres = TestBackend.await(GenresCachedKt.getGenresCached(api).test());

        genres.assertNoErrors();
        List<SeasonView> cached = genres.values().get(0);
        assertFalse(cached.isEmpty());
        for (SeasonView genre : cached) {
            // Each genre left in the cache must have films; the genre's name is the failure
            // message.
            assertFalse(genre.getName(), genre.getTorrent().isEmpty());
        }
        // A genre name that the cache must leave out.
        assertTrue(cached.stream().noneMatch(g -> g.getName().equals("Документальный")));
    }
}
