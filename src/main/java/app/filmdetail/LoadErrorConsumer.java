package app.filmdetail;

import app.data.realm.ViewUtils;

public final class LoadErrorConsumer implements m.a.r.d {
    public final FilmDetailViewModel viewModel;

    public LoadErrorConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        // String.valueOf shows a missing message as the text "null" instead of failing.
        ViewUtils.showError(viewModel, String.valueOf(error.getMessage()));
    }
}
