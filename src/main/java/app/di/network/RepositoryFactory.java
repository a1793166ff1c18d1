/*
 * Dependency provider that builds a new BrowserLauncher from the API client and the Application on
 * each get() call. Both are fetched from their providers first and then checked for null together
 * with the module; any null stops get() before the launcher is constructed.
 */
package app.di.network;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;

import java.util.Objects;

import app.launcher.BrowserLauncher;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory implements Provider {
  public final ApiUtils module;
  public final Provider<Api> apiProvider;
  public final Provider<Application> applicationProvider;

  public RepositoryFactory(ApiUtils module, Provider<Api> apiProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ApiUtils module = this.module;
    Api api = apiProvider.get();
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(api, "api");
    Intrinsics.checkNotNullParameter(application, "app");
    return new BrowserLauncher(api, application);
  }
}
