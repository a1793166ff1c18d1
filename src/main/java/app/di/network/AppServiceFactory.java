/*
 * Dependency provider that builds a new UpdateManager from the Application on each get() call. The
 * module and the application are only checked for null first, and a null in either stops get()
 * before the manager is constructed.
 */
package app.di.network;

import android.app.Application;

import java.util.Objects;

import app.subscription.UpdateManager;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class AppServiceFactory implements Provider {
  public final ApiUtils module;
  public final Provider<Application> applicationProvider;

  public AppServiceFactory(ApiUtils module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ApiUtils module = this.module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(application, "app");
    return new UpdateManager(application);
  }
}
