/*
 * Handles a loaded film: it sets up the feedback pager once, publishes the film, then starts two
 * requests. The request for similar films goes to RemoveFilmConsumer and ignores errors. The
 * trailer request goes to NextPrevConsumer and reports errors through TrailerErrorConsumer. Both
 * subscriptions are added to the view model's disposables.
 */
package app.filmdetail;

import androidx.lifecycle.LiveData;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;

import androidx.paging.Pager;

import androidx.paging.PagingConfig;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FilmDetailLoadConsumer implements Consumer {
    public final FilmDetailViewModel viewModel;

    public FilmDetailLoadConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        FilmDetail it = (FilmDetail) value;
        int id = it.getId();
        // Builds the paged list once and caches it in the view model's coroutine scope.
        if (viewModel.feedbackList == null) {
            // Pages of 10 items, a prefetch distance of 10 and no placeholders.
            PagingConfig config = new PagingConfig(10, 10, false);
            FilmsPagingSourceFactory pagingSourceFactory = new FilmsPagingSourceFactory(viewModel, id);
            // A null initial key leaves the choice of first page to the paging source that the
            // factory builds for this film id.
            LiveData pagingData = PagingLiveData.getLiveData(new Pager<>(config, null, pagingSourceFactory));
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            viewModel.feedbackList = PagingLiveData.cachedIn(pagingData, scope);
        }
        viewModel.filmDetailData.postValue(it);
        // A film with an empty genre list skips the similar-films request, so similarFilmsData
        // keeps its earlier value.
        GenresFilms films = CollectionsKt.firstOrNull(it.getGenre());
        if (films != null) {
            int id1 = it.getId();
            Api.Companion companion = Api.Companion;
            // Asks for page 1 of films in the first genre only; RemoveFilmConsumer then drops this
            // film's own id from the result.
            viewModel.disposables.add(companion.request(viewModel.api.mobileFilms(MapsKt.hashMapOf(new Pair<>("page", 1), new Pair<>("genres", films.getId()))))
                    .subscribe(new RemoveFilmConsumer(viewModel, id1), IgnoreErrorConsumer.INSTANCE));
        }
        int id1 = it.getId();
        Api.Companion companion = Api.Companion;
        String valueOf = String.valueOf(id1);
        // Fetches only the first 10 trailers, with the film id sent as a string.
        viewModel.disposables.add(companion.request(viewModel.api.trailersTorrentId(valueOf, MapsKt.hashMapOf(new Pair<>("page", 1), new Pair<>("page_size", 10)))).subscribe(new NextPrevConsumer(viewModel),
                new TrailerErrorConsumer(viewModel)));
    }
}
