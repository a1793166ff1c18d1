package app.collections;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;

/**
 * Builds the view model for the collections loading screen. Each get() makes a new
 * LoadingCollectionsViewModel from fresh Api and AmplitudeStats values.
 */
public final class CollectionRepositoryProvider implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<AmplitudeStats> repositoryProvider;

    public CollectionRepositoryProvider(n.a.a<Api> apiProvider, n.a.a<AmplitudeStats> provider) {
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
