/*
 * Builds a new BindDeviceViewModel, not a LoginViewModel, on every get call. It uses the API
 * client, the application and the browser launcher taken from their providers.
 */
package app.tv.login;

import android.app.Application;

import app.launcher.BrowserLauncher;
import innova.filmsclub.android.tv.network.Api;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Provider {
    public final Provider<BrowserLauncher> configProvider;
    public final Provider<Api> apiProvider;
    public final Provider<Application> applicationProvider;

    public LoginViewModelFactory(Provider<Api> apiProvider, Provider<Application> applicationProvider, Provider<BrowserLauncher> configProvider) {
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Unlike AuthViewModelFactory, no analytics provider is taken here, so the view model gets
        // only these three dependencies.
        Api api = this.apiProvider.get();
        Application application = this.applicationProvider.get();
        BrowserLauncher launcher = this.configProvider.get();
        return new BindDeviceViewModel(api, application, launcher);
    }
}
