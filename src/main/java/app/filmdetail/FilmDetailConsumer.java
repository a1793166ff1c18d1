/*
 * Republishes a captured film to the view model's film detail LiveData whenever it is called.
 */
package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import io.reactivex.functions.Consumer;

public final class FilmDetailConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;
    public final FilmDetail film;

    public FilmDetailConsumer(FilmDetailViewModel viewModel, FilmDetail film) {
        this.viewModel = viewModel;
        this.film = film;
    }

    /**
     * The argument is not read, so every call, including one from an error path, posts the same
     * captured film object again.
     */
    @Override
    public final void accept(Object throwable) {
        FilmDetailViewModel viewModel1 = this.viewModel;
        FilmDetail film = this.film;
        viewModel1.filmDetailData.postValue(film);
    }
}
