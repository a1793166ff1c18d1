/*
 * Builds a new LoginViewModel on each get call. It pulls the API client, the application, the
 * browser launcher and the analytics stats from their own providers.
 */
package app.tv.login;

import android.app.Application;

import app.analytics.AmplitudeStats;
import app.launcher.BrowserLauncher;
import innova.filmsclub.android.tv.network.Api;

import javax.inject.Provider;

public final class AuthViewModelFactory implements Provider {
    public final Provider<AmplitudeStats> statsProvider;
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<BrowserLauncher> configProvider;

    /**
     * Callers pass the providers in the order api, application, launcher, stats, which is the
     * order the view model's constructor takes them.
     */
    public AuthViewModelFactory(Provider<Api> apiProvider, Provider<Application> applicationProvider, Provider<BrowserLauncher> configProvider, Provider<AmplitudeStats> statsProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public Object get() {
        // Each get asks every provider again, so any scoping of these dependencies is left to the
        // providers, and the built view model is never cached here.
        Api api = this.apiProvider.get();
        Application application = this.applicationProvider.get();
        BrowserLauncher launcher = this.configProvider.get();
        AmplitudeStats stats = this.statsProvider.get();
        return new LoginViewModel(api, application, launcher, stats);
    }
}
