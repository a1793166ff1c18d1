/*
 * Receives the similar-films response, removes the current film from it and publishes the rest to
 * similarFilmsData.
 */
package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class RemoveFilmConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;
    public final int filmId;

    public RemoveFilmConsumer(FilmDetailViewModel viewModel, int filmId) {
        this.viewModel = viewModel;
        this.filmId = filmId;
    }

    // Drops the current film from the list of similar films.
    @Override
    public final void accept(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        int filmId = this.filmId;
        NextPrevList it = (NextPrevList) value;
        // Works on a mutable copy made by toMutableList, so the response's own list is left as it
        // was.
        List list = CollectionsKt.toMutableList(it.getResults());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Entries are matched by id, for example results with ids 5, 7, 9 and filmId 7 become
            // 5, 9.
            if (((FilmsAllV21Serializer) item).getId() == filmId) {
                list.remove(item);
                // Stopping right after the remove keeps the iterator from advancing over a list
                // changed outside it, and removes only the first match.
                break;
            }
        }
        // The list is posted even when nothing matched.
        viewModel.similarFilmsData.postValue(list);
    }
}
