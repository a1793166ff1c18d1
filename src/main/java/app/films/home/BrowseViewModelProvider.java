package app.films.home;

import app.subscription.SubscriptionManager;
import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

/**
 * Builds a new HomeViewModel on each get().
 */
public final class BrowseViewModelProvider implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<SubscriptionManager> cacheProvider;
    public final n.a.a<StreamSocketImpl> socketProvider;
    public final n.a.a<AmplitudeStats> settingsProvider;

    public BrowseViewModelProvider(n.a.a<Api> provider, n.a.a<SubscriptionManager> provider2, n.a.a<StreamSocketImpl> provider3, n.a.a<AmplitudeStats> provider4) {
        this.apiProvider = provider;
        this.cacheProvider = provider2;
        this.socketProvider = provider3;
        this.settingsProvider = provider4;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        SubscriptionManager subscriptionManager = this.cacheProvider.get();
        StreamSocketImpl streamSocketImpl = this.socketProvider.get();
        AmplitudeStats amplitudeStats = this.settingsProvider.get();
        // The constructor takes Api, SubscriptionManager, StreamSocketImpl and AmplitudeStats in
        // that order. The field names differ from their types, so match by type when reordering.
        return new HomeViewModel(api, subscriptionManager, streamSocketImpl, amplitudeStats);
    }
}
