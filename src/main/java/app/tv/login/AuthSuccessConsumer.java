/*
 * Handles a successful login response. It stores the returned token in the shared Settings, logs
 * the authorization event and the user id to analytics, and then posts a SUCCESS resource carrying
 * the token to loginResultLive.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.backmodels.response.AuthLoginResponse;
import innova.filmsclub.android.tv.utils.Settings;

import app.analytics.AmplitudeEvent;
import app.subscription.Resource;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSuccessConsumer implements Consumer<AuthLoginResponse> {
    public final LoginViewModel owner;

    public AuthSuccessConsumer(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(AuthLoginResponse it) {
        LoginViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Settings settings = Settings.INSTANCE;
        // The token is saved before the result is posted, so code run by SUCCESS observers can
        // already read it from Settings.
        settings.setToken(it.getToken());
        owner.amplitudeStats.logEvent(AmplitudeEvent.AUTHORIZATION_USER);
        owner.amplitudeStats.setUserId2(it.getUser().getPk());
        owner.loginResultLive.setValue(new Resource(Resource.Status.SUCCESS, it.getToken(), null));
    }
}
