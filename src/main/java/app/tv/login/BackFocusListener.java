package app.tv.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackFocusListener implements View.OnFocusChangeListener {
    public final LoginCodeFragment fragment;

    public BackFocusListener(LoginCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginCodeFragment loginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // While one step is swapped for another the fragment library passes the focus over the
        // views of the leaving and the coming step: only the step on screen goes back.
        if (!loginFragment.isResumed()) {
            return;
        }
        // Gaining focus triggers the activity's back handling, so moving focus onto this view
        // leaves; losing focus does nothing.
        if (hasFocus) {
            loginFragment.requireActivity().onBackPressed();
        }
    }
}
