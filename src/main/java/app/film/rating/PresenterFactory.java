/*
 * Builds a new RatingViewModel on every get call, passing in whatever the injected Api and
 * AmplitudeStats providers return, in that order.
 */
package app.film.rating;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;
import javax.inject.Provider;

public final class PresenterFactory implements Provider {
  public final Provider<Api> apiProvider;
  public final Provider<AmplitudeStats> serialManagerProvider;

  @Override
  public Object get() {
    return new RatingViewModel(apiProvider.get(), serialManagerProvider.get());
  }

  public PresenterFactory(Provider<Api> provider, Provider<AmplitudeStats> statsProvider) {
    this.apiProvider = provider;
    this.serialManagerProvider = statsProvider;
  }
}
