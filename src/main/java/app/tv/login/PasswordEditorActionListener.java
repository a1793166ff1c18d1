/*
 * Signs the owning PasswordFragment in when the password field's keyboard fires its Next action.
 */
package app.tv.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordFragment owner;

    public PasswordEditorActionListener(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        PasswordFragment owner = this.owner;
        int i = PasswordFragment.DEFAULT_VALUE;
        // Throws if the fragment given to the constructor was null, before any action is checked.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only IME_ACTION_NEXT signs in; returning false leaves other actions to
        // default handling.
        if (id != EditorInfo.IME_ACTION_NEXT) {
            return false;
        }
        // signIn runs on the fragment held since construction. Returning true tells the TextView
        // the action was handled.
        owner.signIn();
        return true;
    }
}
