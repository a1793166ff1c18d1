/*
 * Reports a failed authorization to the LoginViewModel. It posts an ERROR resource carrying the
 * throwable's message to loginResultLive.
 */
package app.tv.login;

import app.subscription.Resource;
import app.subscription.SingleLiveEvent;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel owner;

    public AuthErrorConsumer(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable it) {
        LoginViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SingleLiveEvent<Resource<String>> singleLiveEvent = owner.loginResultLive;
        String message = it.getMessage();
        // If the throwable has no message, the event is set to null rather than to an error
        // resource, so observers must handle a null value.
        singleLiveEvent.setValue(message == null ? null : new Resource(Resource.Status.ERROR, null, message));
    }
}
