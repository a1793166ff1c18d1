package app.profile.viewmodel;

import app.analytics.AmplitudeEvent;
import innova.filmsclub.android.tv.utils.Settings;

public final class SettingsClearRunnable implements m.a.r.a {
    public final ApkViewModel viewModel;
    public final p.m.b.a action;

    public SettingsClearRunnable(ApkViewModel viewModel, p.m.b.a action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void run() {
        // Report the exit, drop the stored session and flag the logout before notifying the caller.
        this.viewModel.stats.logEvent(AmplitudeEvent.EXIT);
        this.viewModel.stats.setUserId(null);
        Settings settings = Settings.INSTANCE;
        settings.setToken(null);
        // Index 1 must stay the logged-out property's position in Settings.delegatedProperties.
        Settings.loggedOutDelegate.setValue(settings, Settings.delegatedProperties[1], Boolean.TRUE);
        // Runs last, so action sees the token already cleared and the logged-out flag already set.
        this.action.e();
    }
}
