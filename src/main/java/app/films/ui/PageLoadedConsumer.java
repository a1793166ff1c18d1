/*
 * Handles a loaded page for the owning FilmsViewModel. It posts true to isLoading, logs the result
 * count, then posts the results list to the films LiveData.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PageLoadedConsumer implements Consumer {
    public final FilmsViewModel owner;

    public PageLoadedConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isLoading().postValue(Boolean.TRUE);
        ViewUtils.debug(this$0, Intrinsics.stringPlus("ЗАПИСЕЙ = ", Integer.valueOf(nextPrevList.getResults().size())));
        // Whatever getResults returns is posted as is, and the count logged above comes from that
        // same list.
        this$0.getFilms().postValue(nextPrevList.getResults());
    }
}
