package app.films.ui;

import innova.filmsclub.android.tv.network.Api;
import app.analytics.AmplitudeStats;
import n.a.a;

/**
 * Each get() builds a new FilmsViewModel from the values the two providers currently return.
 */
public final class FilmsViewModelProvider implements a {
    public final a<Api> apiProvider;
    public final a<AmplitudeStats> repositoryProvider;

    public FilmsViewModelProvider(a<Api> provider, a<AmplitudeStats> provider2) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
    }

    @Override
    public Object get() {
        Api api = this.apiProvider.get();
        AmplitudeStats amplitudeStats = this.repositoryProvider.get();
        return new FilmsViewModel(api, amplitudeStats);
    }
}
