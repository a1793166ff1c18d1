/*
 * javax.inject Provider that makes a new PlayerViewModel on each get() call. The constructor only
 * stores five providers. get() asks each provider for its value at call time and passes the values
 * on in the order SocketManager, StreamSocketImpl, Api, Application, AmplitudeStats. Reordering
 * the fetches is harmless, but the argument order must match the PlayerViewModel constructor.
 */
package app.player;

import android.app.Application;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.SocketManager;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;
import javax.inject.Provider;

public final class PlayerViewModelFactory implements Provider {
    public final Provider<SocketManager> socketManagerProvider;
    public final Provider<StreamSocketImpl> streamSocketProvider;
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AmplitudeStats> settingsProvider;

    public PlayerViewModelFactory(
            Provider<SocketManager> socketManagerProvider,
            Provider<StreamSocketImpl> streamSocketProvider,
            Provider<Api> apiProvider,
            Provider<Application> applicationProvider,
            Provider<AmplitudeStats> settingsProvider
    ) {
        this.socketManagerProvider = socketManagerProvider;
        this.streamSocketProvider = streamSocketProvider;
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Declared as returning Object because the Provider is raw; the value is always a
     * PlayerViewModel.
     */
    @Override
    public Object get() {

        SocketManager socketManager = socketManagerProvider.get();
        StreamSocketImpl streamSocket = streamSocketProvider.get();
        Api api = apiProvider.get();
        Application application = applicationProvider.get();
        AmplitudeStats settings = settingsProvider.get();

        return new PlayerViewModel(
                socketManager, streamSocket, api,
                application, settings
        );
    }
}
