package app.player;

import android.app.Application;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.SocketManager;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

/**
 * Provider that builds a new PlayerViewModel on every get() call from five injected providers.
 */
public final class PlayerViewModelFactory implements n.a.a {
    public final n.a.a<SocketManager> socketManagerProvider;
    public final n.a.a<StreamSocketImpl> streamSocketProvider;
    public final n.a.a<Api> apiProvider;
    public final n.a.a<Application> applicationProvider;
    public final n.a.a<AmplitudeStats> settingsProvider;

    public PlayerViewModelFactory(
            n.a.a<SocketManager> socketManagerProvider,
            n.a.a<StreamSocketImpl> streamSocketProvider,
            n.a.a<Api> apiProvider,
            n.a.a<Application> applicationProvider,
            n.a.a<AmplitudeStats> settingsProvider
    ) {
        this.socketManagerProvider = socketManagerProvider;
        this.streamSocketProvider = streamSocketProvider;
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {

        // Each dependency is fetched inside get() rather than in the constructor, so every call
        // uses what the providers return at that moment.
        SocketManager socketManager = socketManagerProvider.get();
        StreamSocketImpl streamSocket = streamSocketProvider.get();
        Api api = apiProvider.get();
        Application application = applicationProvider.get();
        AmplitudeStats settings = settingsProvider.get();

        // Argument order must match the PlayerViewModel constructor; socket manager and socket
        // come first, and AmplitudeStats comes from settingsProvider.
        return new PlayerViewModel(
                socketManager, streamSocket, api,
                application, settings
        );
    }
}
