/*
 * Supplies a new AmplitudeStats built on the Application taken from the wrapped provider, creating
 * a fresh instance on every get call.
 */
package app.analytics;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
  public final Provider<Application> contextProvider;

  public ApplicationFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Application application = contextProvider.get();
    return new AmplitudeStats(application);
  }
}
