package app.player.factory;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;

public final class ViewModelFactory implements n.a.a {
    public final n.a.a<Api> apiProvider;
    public final n.a.a<Application> applicationProvider;

    public ViewModelFactory(n.a.a<Api> apiProvider, n.a.a<Application> applicationProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call reads both providers and builds a new PlayerSeriesViewModel, so callers never
     * share an instance.
     */
    @Override // n.a.a
    public Object get() {
        Api api = this.apiProvider.get();
        Application application = this.applicationProvider.get();
        return new PlayerSeriesViewModel(api, application);
    }
}
