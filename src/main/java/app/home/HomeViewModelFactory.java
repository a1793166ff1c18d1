/*
 * javax.inject Provider that builds a new CollectionsViewModel on each get() call from six
 * injected providers. Every dependency is fetched from its provider at that moment, not at
 * construction. Each call therefore sees whatever instance the provider hands out then, which may
 * be shared or fresh depending on its scoping. The constructor only stores the providers, and
 * get() passes their values on in a fixed order: Api, Application, SubscriptionManager,
 * SocketManager, StreamSocketImpl, AmplitudeStats.
 */
package app.home;

import javax.inject.Provider;
import android.app.Application;

import app.analytics.AmplitudeStats;
import app.subscription.SubscriptionManager;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.SocketManager;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

public final class HomeViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<SubscriptionManager> repositoryProvider;
    public final Provider<SocketManager> socketManagerProvider;
    public final Provider<StreamSocketImpl> streamSocketProvider;
    public final Provider<AmplitudeStats> settingsProvider;

    public HomeViewModelFactory(
            Provider<Api> apiProvider, Provider<Application> applicationProvider,
            Provider<SubscriptionManager> repositoryProvider,
            Provider<SocketManager> socketManagerProvider,
            Provider<StreamSocketImpl> streamSocketProvider,
            Provider<AmplitudeStats> settingsProvider
    ) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.socketManagerProvider = socketManagerProvider;
        this.streamSocketProvider = streamSocketProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * The raw Provider type makes the declared return Object; the value is always a new
     * CollectionsViewModel.
     */
    @Override
    public Object get() {

        Api api = apiProvider.get();
        Application application = applicationProvider.get();
        SubscriptionManager subscriptionManger = repositoryProvider.get();
        SocketManager socketManager = socketManagerProvider.get();
        StreamSocketImpl streamSocket = streamSocketProvider.get();
        AmplitudeStats amplitudeStats = settingsProvider.get();

        return new CollectionsViewModel(
                api, application, subscriptionManger, socketManager, streamSocket, amplitudeStats
        );
    }
}
