/*
 * Flips the captured film's favorite flag after the server answers, republishes the film and sends
 * a SWITCH_FAVORITES analytics event. The response itself is not read.
 */
package app.filmdetail;

import app.analytics.AmplitudeEvent;
import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import innova.filmsclub.android.tv.utils.amplitude.properties.SwitchFavoritesProperties;
import io.reactivex.functions.Consumer;

public final class FavoriteToggleConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;
    public final FilmDetail film;

    public FavoriteToggleConsumer(FilmDetailViewModel viewModel, FilmDetail film) {
        this.viewModel = viewModel;
        this.film = film;
    }

    @Override
    public final void accept(Object response) {
        FilmDetailViewModel viewModel1 = this.viewModel;
        FilmDetail film = this.film;
        Boolean favorite = film.getFavorite();
        // A null flag counts as not favorite, so null becomes true, true becomes false and false
        // becomes true.
        film.setFavorite(favorite == null ? true : !favorite.booleanValue());
        // postValue hands the value to the main thread later, so the getValue call below can still
        // see the earlier value when this runs on another thread.
        viewModel1.filmDetailData.postValue(film);
        FilmDetail detail = viewModel1.filmDetailData.getValue();
        if (detail != null) {
            Boolean isFavorite = detail.getFavorite();
            // With no LiveData value or a null flag, no event is sent.
            if (isFavorite != null) {
                boolean bool = isFavorite.booleanValue();
                AmplitudeStats analytics = viewModel1.amplitudeStats;
                // The event carries the flag read back from the LiveData, which may differ from
                // the one just set.
                analytics.sendEvent(AmplitudeEvent.SWITCH_FAVORITES, new SwitchFavoritesProperties(bool));
            }
        }
    }
}
