package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class NextPrevConsumer implements m.a.r.d {
    public final FilmDetailViewModel viewModel;

    public NextPrevConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object value) {
        FilmDetailViewModel viewModel1 = this.viewModel;
        NextPrevList it = (NextPrevList) value;
        // Only the response's results list reaches trailersData.
        viewModel1.trailersData.l(it.getResults());
    }
}
