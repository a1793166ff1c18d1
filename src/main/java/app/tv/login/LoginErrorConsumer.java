/*
 * Reports login failures to loginResultLive, but only the ones the server answered with status
 * 400.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.NetworkErrorThrowable;

import app.subscription.Resource;
import app.subscription.SingleLiveEvent;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel owner;

    public LoginErrorConsumer(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable it) {
        LoginViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Any other throwable, whether a NetworkErrorThrowable with a different code or a
        // non-network error, is dropped without touching loginResultLive. The last posted state,
        // for example LOADING, therefore stays.
        if (it instanceof NetworkErrorThrowable && ((NetworkErrorThrowable) it).getCode() == 400) {
            SingleLiveEvent<Resource<String>> singleLiveEvent = owner.loginResultLive;
            String message = it.getMessage();
            // A 400 error without a message posts null instead of an error resource.
            singleLiveEvent.setValue(message == null ? null : new Resource(Resource.Status.ERROR, null, message));
        }
    }
}
