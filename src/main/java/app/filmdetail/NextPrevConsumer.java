/*
 * Publishes the results list of a trailers response to the view model's trailersData. Only the
 * single page requested by FilmDetailLoadConsumer arrives here.
 */
package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Consumer;

public final class NextPrevConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;

    public NextPrevConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmDetailViewModel viewModel1 = this.viewModel;
        NextPrevList it = (NextPrevList) value;
        viewModel1.trailersData.postValue(it.getResults());
    }
}
