/*
 * Ignores the value it is handed and publishes a RatingData of -1 to the view model's
 * mutableRating, so observers of that holder receive -1 instead of a score.
 */
package app.film.rating;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorSubscriber implements io.reactivex.functions.Consumer {
  public final RatingViewModel presenter;

  @Override
  public final void accept(Object o) {
    RatingViewModel viewModel = presenter;
    Intrinsics.checkNotNullParameter(viewModel, "this$0");
    viewModel.mutableRating.setValue(new RatingFragment.RatingData(-1));
  }

  public ErrorSubscriber(RatingViewModel ratingViewModel) {
    this.presenter = ratingViewModel;
  }
}
