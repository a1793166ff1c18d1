/*
 * Injection provider that builds a fresh PlayerSeriesViewModel on every get call from the Api and
 * Application supplied by its two providers.
 */
package app.player.factory;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;

    public ViewModelFactory(Provider<Api> apiProvider, Provider<Application> applicationProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, so whether the same instances come back is
        // decided by those providers, not here.
        Api api = this.apiProvider.get();
        Application application = this.applicationProvider.get();
        return new PlayerSeriesViewModel(api, application);
    }
}
