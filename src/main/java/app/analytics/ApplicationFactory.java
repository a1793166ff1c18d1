package app.analytics;

import android.app.Application;

public final class ApplicationFactory implements n.a.a {
  public final n.a.a<Application> contextProvider;

  public ApplicationFactory(n.a.a<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Application application = contextProvider.get();
    return new AmplitudeStats(application);
  }
}
