/*
 * Maps a paged result to the cached collections request. apply checks that the view model and the
 * incoming page are non-null, ignores the page's contents and returns the Single from
 * CollectionsCachedKt.getCollectionsCached for the view model's api.
 */
package app.films.main;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;
import io.reactivex.Single;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionsCacheMapper implements Function<NextPrevList<?>, Single<List<FilmsCollection>>> {
    public final FilmsViewModel viewModel;

    public CollectionsCacheMapper(FilmsViewModel filmsViewModel) {
        this.viewModel = filmsViewModel;
    }

    @Override
    public final Single<List<FilmsCollection>> apply(NextPrevList<?> value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        Intrinsics.checkNotNullParameter(nextPrevList, "it");
        return CollectionsCachedKt.getCollectionsCached(filmsViewModel.api);
    }
}
