/*
 * Dependency-injection provider that builds a new FilmDetailViewModel on each get call from four
 * injected providers.
 */
package app.filmdetail;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

import app.subscription.SubscriptionManager;
import app.analytics.AmplitudeStats;
import javax.inject.Provider;

public final class FilmViewModelFactory implements Provider {

    public final Provider<Api> apiProvider;
    public final Provider<AmplitudeStats> analyticsProvider;
    public final Provider<StreamSocketImpl> socketProvider;
    public final Provider<SubscriptionManager> repositoryProvider;

    /**
     * The parameter order here matches the view model constructor's order, not the order of the
     * field declarations.
     */
    public FilmViewModelFactory(Provider<Api> apiProvider, Provider<StreamSocketImpl> socketProvider, Provider<SubscriptionManager> repositoryProvider,
                                Provider<AmplitudeStats> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.socketProvider = socketProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Each call makes a new view model and calls every provider once; whether those providers
        // return shared instances depends on how they are bound.
        return new FilmDetailViewModel(apiProvider.get(), socketProvider.get(), repositoryProvider.get(), analyticsProvider.get());
    }
}
