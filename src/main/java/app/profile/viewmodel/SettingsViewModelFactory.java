/*
 * Provider that creates a fresh ApiStatsViewModel on every get() from the injected API and
 * analytics stats providers.
 */
package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;
    /**
     * Despite its name, modelProvider supplies the AmplitudeStats instance that is passed as the
     * second constructor argument.
     */
    public final Provider<AmplitudeStats> modelProvider;

    public SettingsViewModelFactory(Provider<Api> provider, Provider<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.modelProvider = provider2;
    }

    @Override
    public Object get() {
        return new ApiStatsViewModel((Api) this.apiProvider.get(), (AmplitudeStats) this.modelProvider.get());
    }
}
