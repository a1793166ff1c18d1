package app.filmdetail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;

import java.util.Iterator;
import java.util.List;

public final class RemoveFilmConsumer implements m.a.r.d {
    public final FilmDetailViewModel viewModel;
    public final int filmId;

    public RemoveFilmConsumer(FilmDetailViewModel viewModel, int filmId) {
        this.viewModel = viewModel;
        this.filmId = filmId;
    }

    // Drops the current film from the list of similar films.
    @Override
    public final void d(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        int filmId = this.filmId;
        NextPrevList it = (NextPrevList) value;
        // Only the first entry whose id matches is removed.
        List list = p.i.f.I(it.getResults());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((FilmsAllV21Serializer) item).getId() == filmId) {
                p.m.c.y.a(list).remove(item);
                // The loop stops right after the removal, so the iterator is never advanced over a
                // changed list.
                break;
            }
        }
        // The list is published even when nothing matched or it is empty.
        viewModel.similarFilmsData.l(list);
    }
}
