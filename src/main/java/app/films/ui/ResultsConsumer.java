/*
 * Posts the results of each NextPrevList page to the owning FilmsViewModel's films LiveData.
 * Unlike PageLoadedConsumer, it neither logs nor touches isLoading; LoadMoreListener uses it for
 * next-page loads.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsConsumer implements Consumer {
    public final FilmsViewModel owner;

    public ResultsConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getFilms().postValue(nextPrevList.getResults());
    }
}
