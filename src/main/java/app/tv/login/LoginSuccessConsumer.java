/*
 * Finishes device binding once the user profile arrives. It records the user id in analytics and
 * then starts LaunchActivity with the flags set on the intent.
 */
package app.tv.login;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.backmodels.base.User;
import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessConsumer implements Consumer<User> {
    public final BindDeviceFragment owner;

    public LoginSuccessConsumer(BindDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(User it) {
        BindDeviceFragment owner = this.owner;
        int i = BindDeviceFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AmplitudeStats eventTracker = owner.eventTracker;
        // eventTracker must be set before this runs; if it is null, the consumer throws
        // UninitializedPropertyAccessException naming amplitudeStats and nothing else happens.
        if (eventTracker != null) {
            eventTracker.setUserId2(it.getPk());
            FragmentActivity activity = owner.getActivity();
            // If the fragment is already detached, getActivity returns null and navigation is
            // skipped, although the user id has already been recorded.
            if (activity != null) {
                Intent intent = new Intent(activity, LaunchActivity.class);
                intent.addFlags(268468224);
                owner.startActivity(intent);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("amplitudeStats");
        throw null;
    }
}
