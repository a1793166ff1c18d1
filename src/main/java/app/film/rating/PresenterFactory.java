package app.film.rating;

import innova.filmsclub.android.tv.network.Api;

import app.analytics.AmplitudeStats;

/**
 * Builds a new RatingViewModel on every call, pulling from both providers each time.
 */
public final class PresenterFactory implements n.a.a {
  public final n.a.a<Api> apiProvider;
  public final n.a.a<AmplitudeStats> serialManagerProvider;

  @Override
  public Object get() {
    // The argument order (Api first, then AmplitudeStats) follows the RatingViewModel constructor.
    return new RatingViewModel(apiProvider.get(), serialManagerProvider.get());
  }

  public PresenterFactory(n.a.a<Api> provider, n.a.a<AmplitudeStats> statsProvider) {
    this.apiProvider = provider;
    this.serialManagerProvider = statsProvider;
  }
}
