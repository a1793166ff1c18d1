package app.filmdetail;

import app.data.realm.ViewUtils;

public final class TrailerErrorConsumer implements m.a.r.d {
    public final FilmDetailViewModel viewModel;

    public TrailerErrorConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        // Trailer load failures are reported too, and a missing message is shown as the text
        // "null".
        ViewUtils.showError(viewModel, String.valueOf(error.getMessage()));
    }
}
