package app.film.rating;

import p.m.c.j_2;

/**
 * Handles the failure path of the rating request.
 */
public final class ErrorSubscriber implements m.a.r.d {
  public final RatingViewModel presenter;

  @Override
  public final void d(Object o) {
    RatingViewModel viewModel = presenter;
    j_2.e(viewModel, "this$0");
    // On failure the screen gets -1 instead of a received rating.
    viewModel.mutableRating.m(new RatingFragment.RatingData(-1));
  }

  public ErrorSubscriber(RatingViewModel ratingViewModel) {
    this.presenter = ratingViewModel;
  }
}
