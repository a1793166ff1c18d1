package app.di.network;

import android.app.Application;

import innova.filmsclub.android.tv.network.socket.ConnectionStatusRepository;
import innova.filmsclub.android.tv.network.socket.SocketManager;

import java.util.Objects;

import n.a.Provider;
import p.m.c.Intrinsics;
import r.c0;

/**
 * Each get() returns a new SocketManager built from the client, application and status repository.
 */
public final class SocketManagerFactory implements Provider {

  public final ApiResults module;
  public final Provider<c0> okHttpProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<ConnectionStatusRepository> repositoryProvider;

  public SocketManagerFactory(ApiResults module,
      Provider<c0> okHttpProvider,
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
    // All three providers run before the module null check, so they are called even if module is
    // null.
    c0 okHttpClient = okHttpProvider.get();
    Application application = applicationProvider.get();
    ConnectionStatusRepository repository = repositoryProvider.get();

    Objects.requireNonNull(module);
    Intrinsics.e(okHttpClient, "okHttpClient");
    Intrinsics.e(application, "application");
    Intrinsics.e(repository, "repository");
    return new SocketManager(okHttpClient, application, repository);
  }
}
