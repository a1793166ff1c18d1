/*
 * Error handler that shows the throwable's message through ViewUtils.showError for the view model.
 */
package app.filmdetail;

import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;

    public LoadErrorConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        // String.valueOf turns a null message into the text "null", so an error is shown even when
        // there is no message.
        ViewUtils.showError(viewModel, String.valueOf(error.getMessage()));
    }
}
