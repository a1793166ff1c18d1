/*
 * Starts the PasswordFragment's sign-in when the login button is clicked; the clicked view itself
 * is not used.
 */
package app.tv.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final PasswordFragment owner;

    public LoginButtonClickListener(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PasswordFragment owner = this.owner;
        int i = PasswordFragment.DEFAULT_VALUE;
        // A null owner throws before signIn is reached.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Runs the same sign-in path as the keyboard action in PasswordEditorActionListener.
        owner.signIn();
    }
}
