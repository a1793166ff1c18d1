/*
 * Adapts two providers into a raw javax.inject.Provider whose get() returns a fresh
 * AllSerialsViewModel, which the module's map entry then casts.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.Api;
import app.analytics.AmplitudeStats;
import javax.inject.Provider;

/**
 * Each get() builds a new AllSerialsViewModel from the values the two providers currently return.
 */
public final class AllSerialsViewModelProvider implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<AmplitudeStats> repositoryProvider;

    public AllSerialsViewModelProvider(Provider<Api> provider, Provider<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
    }

    /**
     * The raw Provider makes the return type Object. Each call reads both providers again, and
     * nothing is cached.
     */
    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        AmplitudeStats amplitudeStats = this.repositoryProvider.get();
        return new AllSerialsViewModel(api, amplitudeStats);
    }
}
