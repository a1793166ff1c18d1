package app.filmdetail;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

import app.subscription.SubscriptionManager;
import app.analytics.AmplitudeStats;

/**
 * Every get() builds a new FilmDetailViewModel and pulls each dependency from its provider at that
 * moment.
 */
public final class FilmViewModelFactory implements n.a.a {

    public final n.a.a<Api> apiProvider;
    public final n.a.a<AmplitudeStats> analyticsProvider;
    public final n.a.a<StreamSocketImpl> socketProvider;
    public final n.a.a<SubscriptionManager> repositoryProvider;

    public FilmViewModelFactory(n.a.a<Api> apiProvider, n.a.a<StreamSocketImpl> socketProvider, n.a.a<SubscriptionManager> repositoryProvider,
                                n.a.a<AmplitudeStats> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.socketProvider = socketProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the FilmDetailViewModel constructor: api, socket,
        // subscription manager, analytics.
        return new FilmDetailViewModel(apiProvider.get(), socketProvider.get(), repositoryProvider.get(), analyticsProvider.get());
    }
}
