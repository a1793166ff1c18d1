package app.tv.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackFocusListenerCode implements View.OnFocusChangeListener {
    public final PasswordFragment owner;

    public BackFocusListenerCode(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PasswordFragment owner = this.owner;
        int i = PasswordFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // While one step is swapped for another the fragment library passes the focus over the
        // views of the leaving and the coming step: only the step on screen goes back.
        if (!owner.isResumed()) {
            return;
        }
        // Gaining focus triggers the activity's back handling; losing focus does nothing.
        if (hasFocus) {
            owner.requireActivity().onBackPressed();
        }
    }
}
