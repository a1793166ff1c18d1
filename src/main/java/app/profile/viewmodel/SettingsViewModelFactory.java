package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;

/**
 * Builds a new ApiStatsViewModel on each get(), passing the Api value first and the stats value
 * second.
 */
public final class SettingsViewModelFactory implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<AmplitudeStats> modelProvider;

    public SettingsViewModelFactory(n.a.a<Api> provider, n.a.a<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.modelProvider = provider2;
    }

    @Override
    public Object get() {
        return new ApiStatsViewModel((Api) this.apiProvider.get(), (AmplitudeStats) this.modelProvider.get());
    }
}
