/*
 * Dependency provider that builds a new SubscriptionManager on each get() call from the API client
 * and the Application, both fetched from their providers first. The module is only null-checked; a
 * null module, API or application stops get() before the manager is constructed.
 */
package app.di.network;

import android.app.Application;

import innova.filmsclub.android.tv.network.Api;

import java.util.Objects;

import app.subscription.SubscriptionManager;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ApiRepositoryFactory implements Provider {
  public final ApiHeaders module;
  public final Provider<Api> apiProvider;
  public final Provider<Application> applicationProvider;

  public ApiRepositoryFactory(ApiHeaders module, Provider<Api> apiProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ApiHeaders module = this.module;
    Api api = apiProvider.get();
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(api, "api");
    Intrinsics.checkNotNullParameter(application, "app");
    return new SubscriptionManager(api, application);
  }
}
