/*
 * Completion action for a login chain that emits no value. It posts a SUCCESS resource to
 * loginResultLive, with the login string captured at construction as its data.
 */
package app.tv.login;

import app.subscription.Resource;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessRunnable implements Action {
    public final LoginViewModel owner;
    public final String login;

    public LoginSuccessRunnable(LoginViewModel owner, String login) {
        this.owner = owner;
        this.login = login;
    }

    @Override
    public final void run() {
        LoginViewModel owner = this.owner;
        String login = this.login;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The login must be non-null; otherwise this throws before SUCCESS is posted.
        Intrinsics.checkNotNullParameter(login, "$login");
        owner.loginResultLive.setValue(new Resource(Resource.Status.SUCCESS, login, null));
    }
}
