/*
 * Builds a new HomeViewModel on each get() call from four providers, all read at call time. The
 * dependencies are the Api, a SubscriptionManager, a StreamSocketImpl and an AmplitudeStats,
 * passed in that order.
 */
package app.films.home;

import javax.inject.Provider;
import app.subscription.SubscriptionManager;
import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

public final class BrowseViewModelProvider implements Provider {
    public final Provider<Api> apiProvider;
    /**
     * cacheProvider supplies the SubscriptionManager, and settingsProvider supplies the
     * AmplitudeStats.
     */
    public final Provider<SubscriptionManager> cacheProvider;
    public final Provider<StreamSocketImpl> socketProvider;
    public final Provider<AmplitudeStats> settingsProvider;

    public BrowseViewModelProvider(Provider<Api> provider, Provider<SubscriptionManager> provider2, Provider<StreamSocketImpl> provider3, Provider<AmplitudeStats> provider4) {
        this.apiProvider = provider;
        this.cacheProvider = provider2;
        this.socketProvider = provider3;
        this.settingsProvider = provider4;
    }

    @Override
    public Object get() {
        // Each provider's get() runs once per call, so whether instances are shared is decided by
        // the providers, not here.
        Api api = this.apiProvider.get();
        SubscriptionManager subscriptionManager = this.cacheProvider.get();
        StreamSocketImpl streamSocketImpl = this.socketProvider.get();
        AmplitudeStats amplitudeStats = this.settingsProvider.get();
        return new HomeViewModel(api, subscriptionManager, streamSocketImpl, amplitudeStats);
    }
}
