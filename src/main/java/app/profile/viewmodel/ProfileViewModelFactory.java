/*
 * Provider that builds a new ApkViewModel on each get() call from five injected providers: the
 * API, the application, the browser launcher, the subscription manager and the analytics stats.
 * Each call asks every provider for its current value again, and nothing is cached here.
 */
package app.profile.viewmodel;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;
import app.launcher.BrowserLauncher;
import app.subscription.SubscriptionManager;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<SubscriptionManager> interactorProvider;
    /**
     * Field names do not follow the types: repositoryProvider holds the browser launcher,
     * interactorProvider the subscription manager and storeProvider the analytics stats.
     */
    public final Provider<BrowserLauncher> repositoryProvider;
    public final Provider<AmplitudeStats> storeProvider;

    public ProfileViewModelFactory(Provider<Api> provider, Provider<Application> provider2, Provider<BrowserLauncher> provider3, Provider<SubscriptionManager> provider4, Provider<AmplitudeStats> provider5) {
        this.apiProvider = provider;
        this.applicationProvider = provider2;
        this.repositoryProvider = provider3;
        this.interactorProvider = provider4;
        this.storeProvider = provider5;
    }

    @Override
    public Object get() {
        return new ApkViewModel((Api) this.apiProvider.get(), (Application) this.applicationProvider.get(), (BrowserLauncher) this.repositoryProvider.get(), (SubscriptionManager) this.interactorProvider.get(), (AmplitudeStats) this.storeProvider.get());
    }
}
