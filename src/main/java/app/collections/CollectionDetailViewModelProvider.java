package app.collections;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;

/**
 * Builds the collection detail view model. Each get() makes a new CollectionsViewModel from fresh
 * Api and AmplitudeStats values.
 */
public final class CollectionDetailViewModelProvider implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<AmplitudeStats> repositoryProvider;

    public CollectionDetailViewModelProvider(n.a.a<Api> provider, n.a.a<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        AmplitudeStats amplitudeStats = this.repositoryProvider.get();
        return new CollectionsViewModel(api, amplitudeStats);
    }
}
