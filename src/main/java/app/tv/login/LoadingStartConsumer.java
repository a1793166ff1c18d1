/*
 * Marks a login as in progress when its RxJava chain is subscribed. It receives the subscription's
 * Disposable and posts a LOADING resource, with no data or message, to loginResultLive.
 */
package app.tv.login;

import app.subscription.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStartConsumer implements Consumer<Disposable> {
    public final LoginViewModel owner;

    public LoadingStartConsumer(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Disposable disposable) {
        LoginViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The disposable is not kept, so this consumer cannot cancel the request.
        owner.loginResultLive.setValue(new Resource(Resource.Status.LOADING, null, null));
    }
}
