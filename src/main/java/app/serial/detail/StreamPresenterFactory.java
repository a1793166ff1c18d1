/*
 * Provider that builds a new SerialViewModel on each get call from the api, stream socket and
 * subscription manager obtained from their providers at that moment.
 */
package app.serial.detail;

import app.subscription.SubscriptionManager;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

import javax.inject.Provider;

public final class StreamPresenterFactory implements Provider {
    public final Provider<Api> apiProvider;
    /**
     * Supplies the SubscriptionManager, passed as the third SerialViewModel argument.
     */
    public final Provider<SubscriptionManager> repositoryProvider;
    public final Provider<StreamSocketImpl> socketProvider;

    /**
     * Arguments arrive as api, socket, subscription manager, the same order get uses for the
     * SerialViewModel constructor.
     */
    public StreamPresenterFactory(Provider<Api> apiProvider, Provider<StreamSocketImpl> socketProvider, Provider<SubscriptionManager> repositoryProvider) {
        this.apiProvider = apiProvider;
        this.socketProvider = socketProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        StreamSocketImpl streamSocket = this.socketProvider.get();
        SubscriptionManager subscriptionManager = this.repositoryProvider.get();
        return new SerialViewModel(api, streamSocket, subscriptionManager);
    }
}
