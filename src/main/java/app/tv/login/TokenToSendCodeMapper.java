/*
 * Chains the user request after a get-token response. Apart from the null check, the response's
 * content is unused: the mapper returns the view model API's user call, wrapped by
 * Api.Companion.request.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.User;
import innova.filmsclub.android.tv.network.backmodels.response.MobileGetTokenResponse;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TokenToSendCodeMapper implements Function<MobileGetTokenResponse, SingleSource<User>> {
    public final BindDeviceViewModel owner;

    public TokenToSendCodeMapper(BindDeviceViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final SingleSource<User> apply(MobileGetTokenResponse p1) {
        BindDeviceViewModel owner = this.owner;
        MobileGetTokenResponse it = (MobileGetTokenResponse) p1;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new request is built on each apply, so every token emission leads to its own user
        // fetch.
        return Api.Companion.request(owner.api.user());
    }
}
