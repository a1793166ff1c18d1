/*
 * RxJava Action run with no input that ends the user session through the view model's analytics
 * stats and the shared Settings object, then invokes the callback it was built with.
 */
package app.profile.viewmodel;

import app.analytics.AmplitudeEvent;
import innova.filmsclub.android.tv.utils.Settings;

public final class SettingsClearRunnable implements io.reactivex.functions.Action {
    public final ApkViewModel viewModel;
    public final kotlin.jvm.functions.Function0 action;

    public SettingsClearRunnable(ApkViewModel viewModel, kotlin.jvm.functions.Function0 action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void run() {
        // Report the exit, drop the stored session and flag the logout before notifying the caller.
        this.viewModel.getAmplitudeStats().logEvent(AmplitudeEvent.EXIT);
        this.viewModel.getAmplitudeStats().setUserId(null);
        Settings settings = Settings.INSTANCE;
        settings.setToken(null);
        settings.setLoggedOut(true);
        // The callback runs last, so it already sees the token cleared and the logged-out flag
        // set.
        this.action.invoke();
    }
}
