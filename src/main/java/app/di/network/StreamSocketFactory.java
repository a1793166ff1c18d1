/*
 * Dependency provider that builds a new StreamSocketImpl from the Application on each get() call.
 * Only the module and the application are checked for null, and the application is the only thing
 * passed to the socket implementation.
 */
package app.di.network;

import android.app.Application;

import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class StreamSocketFactory implements Provider {

  public final ApiResults module;
  public final Provider<Application> applicationProvider;

  public StreamSocketFactory(ApiResults module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ApiResults module = this.module;
    Application application = applicationProvider.get();

    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(application, "application");
    return new StreamSocketImpl(application);
  }
}
