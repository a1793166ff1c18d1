/*
 * Handles a received Rating by publishing its score to the view model's mutableRating and then
 * logging a RATE_SERIAL analytics event carrying the same score through the view model's
 * AmplitudeStats.
 */
package app.film.rating;

import app.analytics.AmplitudeEvent;
import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.backmodels.base.Rating;
import innova.filmsclub.android.tv.utils.amplitude.properties.RateSerialProperties;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RatingSubscriber implements io.reactivex.functions.Consumer {
  public final RatingViewModel presenter;

  @Override
  public final void accept(Object o) {
    RatingViewModel viewModel = presenter;
    Rating rating = (Rating) o;
    Intrinsics.checkNotNullParameter(viewModel, "this$0");
    viewModel.mutableRating.setValue(new RatingFragment.RatingData(rating.getRating()));
    AmplitudeStats stats = viewModel.amplitudeStats;
    int ratingValue = rating.getRating();
    Objects.requireNonNull(stats);
    // The score is set before logging, so an exception from requireNonNull or from the analytics
    // call still leaves the new value with observers.
    stats.logEventWithProperties(AmplitudeEvent.RATE_SERIAL, new RateSerialProperties(ratingValue));
  }

  public RatingSubscriber(RatingViewModel ratingViewModel) {
    this.presenter = ratingViewModel;
  }
}
