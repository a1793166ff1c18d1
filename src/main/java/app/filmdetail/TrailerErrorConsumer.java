/*
 * Error handler for the trailer request that shows the throwable's message through
 * ViewUtils.showError.
 */
package app.filmdetail;

import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;

public final class TrailerErrorConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;

    public TrailerErrorConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) value;
        // String.valueOf turns a null message into the text "null", so something is always shown.
        ViewUtils.showError(viewModel, String.valueOf(error.getMessage()));
    }
}
