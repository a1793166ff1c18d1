package app.films.main;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.cached.CollectionsCachedKt;

import m.a.r.Function;

import p.m.c.Intrinsics;

/**
 * Ignores the incoming list and swaps in the cached collections request.
 */
public final class CollectionsCacheMapper implements Function {
    public final FilmsViewModel viewModel;

    public CollectionsCacheMapper(FilmsViewModel filmsViewModel) {
        this.viewModel = filmsViewModel;
    }

    @Override
    public final Object apply(Object value) {
        FilmsViewModel filmsViewModel = this.viewModel;
        NextPrevList nextPrevList = (NextPrevList) value;
        Intrinsics.checkNotNullParameter(filmsViewModel, "this$0");
        // A null input still throws here, even though it is not used.
        Intrinsics.checkNotNullParameter(nextPrevList, "it");
        return CollectionsCachedKt.getCollectionsCached(filmsViewModel.api);
    }
}
