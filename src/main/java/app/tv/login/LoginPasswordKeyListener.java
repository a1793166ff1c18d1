/*
 * Handles key presses on the BindDeviceFragment's password field. On its press action, one key
 * switches the login screen to a new LoginCodeFragment, which is first stored in the
 * LoginActivity's unbindFragment field and then shown through ViewUtils.
 */
package app.tv.login;

import android.view.KeyEvent;
import android.view.View;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.ui.activity.LoginActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordKeyListener implements View.OnKeyListener {
    public final BindDeviceFragment owner;

    public LoginPasswordKeyListener(BindDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int code, KeyEvent event) {
        BindDeviceFragment owner = this.owner;
        int i = BindDeviceFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Other keys and other actions return false, so the system keeps handling them; only the
        // matching press is consumed.
        if (event.getAction() != 0 || code != 20) {
            return false;
        }

        ViewUtils.log(owner, "tvLoginPassword.setOnKeyListener");
        // The host activity must be a LoginActivity; any other host throws ClassCastException.
        LoginActivity activity = (LoginActivity) owner.requireActivity();
        LoginCodeFragment fragment = new LoginCodeFragment();
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragment, "<set-?>");
        activity.unbindFragment = fragment;
        ViewUtils.showFragment(activity, fragment);
        return true;
    }
}
