package app.profile.viewmodel;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;
import app.launcher.BrowserLauncher;
import app.subscription.SubscriptionManager;

/**
 * Builds a new ApkViewModel on every get(), taking a value from each of the five providers.
 */
public final class ProfileViewModelFactory implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<Application> applicationProvider;
    public final n.a.a<SubscriptionManager> interactorProvider;
    public final n.a.a<BrowserLauncher> repositoryProvider;
    public final n.a.a<AmplitudeStats> storeProvider;

    /**
     * Parameter order is Api, Application, BrowserLauncher, SubscriptionManager, stats. The fields
     * are declared in a different order, so match callers to this list.
     */
    public ProfileViewModelFactory(n.a.a<Api> provider, n.a.a<Application> provider2, n.a.a<BrowserLauncher> provider3, n.a.a<SubscriptionManager> provider4, n.a.a<AmplitudeStats> provider5) {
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
