/*
 * Creates a new LoadingCollectionsViewModel on each get() call, passing the Api first and the
 * AmplitudeStats from repositoryProvider second. Both dependencies are read from their providers
 * only when get() runs.
 */
package app.collections;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import javax.inject.Provider;

public final class LoadingCollectionsViewModelProvider implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<AmplitudeStats> repositoryProvider;

    public LoadingCollectionsViewModelProvider(Provider<Api> apiProvider, Provider<AmplitudeStats> provider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        AmplitudeStats amplitudeStats = this.repositoryProvider.get();
        return new LoadingCollectionsViewModel(api, amplitudeStats);
    }
}
