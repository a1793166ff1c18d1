/*
 * Provider that builds a new FilmsViewModel on each get call, taking the api and the statistics
 * object from their providers at that moment.
 */
package app.films.main;

import app.analytics.AmplitudeStats;

import innova.filmsclub.android.tv.network.Api;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Provider {
    public final Provider<Api> apiProvider;
    public final Provider<AmplitudeStats> cacheProvider;

    public SearchPresenterFactory(Provider<Api> apiProvider, Provider<AmplitudeStats> cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        AmplitudeStats stats = this.cacheProvider.get();
        return new FilmsViewModel(api, stats);
    }
}
