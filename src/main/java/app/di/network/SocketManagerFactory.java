/*
 * Dependency provider that builds a new SocketManager from an OkHttpClient, the Application and a
 * ConnectionStatusRepository. get() resolves all three providers before any null check, so a
 * provider that throws ends the call before validation. After that the module is null-checked and
 * each dependency is checked under its own name.
 */
package app.di.network;

import android.app.Application;

import innova.filmsclub.android.tv.network.socket.ConnectionStatusRepository;
import innova.filmsclub.android.tv.network.socket.SocketManager;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class SocketManagerFactory implements Provider {

  public final ApiResults module;
  public final Provider<OkHttpClient> okHttpProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<ConnectionStatusRepository> repositoryProvider;

  public SocketManagerFactory(ApiResults module,
      Provider<OkHttpClient> okHttpProvider,
      Provider<Application> applicationProvider,
      Provider<ConnectionStatusRepository> repositoryProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    ApiResults module = this.module;
    // Each provider is asked once per get() call; whether the same client or repository comes back
    // each time depends on how those providers are scoped.
    OkHttpClient okHttpClient = okHttpProvider.get();
    Application application = applicationProvider.get();
    ConnectionStatusRepository repository = repositoryProvider.get();

    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(repository, "repository");
    return new SocketManager(okHttpClient, application, repository);
  }
}
