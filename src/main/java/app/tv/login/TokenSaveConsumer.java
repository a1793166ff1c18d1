/*
 * A shared consumer that stores the token from a get-token response in the Settings singleton. The
 * received value must be a MobileGetTokenResponse, or the cast throws.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.backmodels.response.MobileGetTokenResponse;
import innova.filmsclub.android.tv.utils.Settings;

import io.reactivex.functions.Consumer;

public final class TokenSaveConsumer implements Consumer {
    public static final TokenSaveConsumer INSTANCE = new TokenSaveConsumer();

    @Override
    public final void accept(Object t) {
        MobileGetTokenResponse tokenResponse = (MobileGetTokenResponse) t;
        Settings settings = Settings.INSTANCE;
        settings.setToken(tokenResponse.getToken());
    }
}
