/*
 * Builds a new CollectionsViewModel each time get() is called, reading the Api and the
 * AmplitudeStats from their providers at that moment rather than at construction.
 */
package app.collections;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import javax.inject.Provider;

public final class CollectionDetailViewModelProvider implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<AmplitudeStats> repositoryProvider;

    public CollectionDetailViewModelProvider(Provider<Api> provider, Provider<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in constructor argument order, and repositoryProvider is the
        // one that supplies the AmplitudeStats.
        Api api = this.apiProvider.get();
        AmplitudeStats amplitudeStats = this.repositoryProvider.get();
        return new CollectionsViewModel(api, amplitudeStats);
    }
}
